// Stand-in for the engine's SpriteBatch (no GL here): projection, shader, tint and begin/end state; draws are counted.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.n_2;
import com.badlogic.gdx.math.Matrix4;

import i.a.a.r.l_2;

public class k_2 {
    public final Matrix4 projection = new Matrix4();
    public final Color color = new Color(Color.WHITE);
    /** The custom shader, null for the default one. */
    public n_2 shader;
    public boolean drawing, disposed;
    /** Draws since the last begin. */
    public int draws;

    public void w(Matrix4 projection) {
        this.projection.set(projection);
    }

    /** Begin. */
    public void g() {
        if (drawing)
            throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        drawing = true;
        draws = 0;
        if (shader != null)
            shader.o();
    }

    /** End. */
    public void r() {
        if (!drawing)
            throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        drawing = false;
        if (shader != null)
            shader.w();
    }

    /** Sets the shader (null: the default); while drawing, ends the old one and begins the new. */
    public void x(n_2 shader) {
        if (drawing && this.shader != null)
            this.shader.w();
        this.shader = shader;
        if (drawing && shader != null)
            shader.o();
    }

    /** Sets the tint. */
    public void v(Color tint) {
        color.set(tint);
    }

    public void p(l_2 texture, float x, float y, float width, float height) {
        if (!drawing)
            throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        draws++;
    }

    public void dispose() {
        disposed = true;
    }
}
