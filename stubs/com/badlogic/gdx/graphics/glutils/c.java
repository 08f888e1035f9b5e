// Stand-in for the engine's FrameBuffer (no GL here): a colour texture of its size and whether it is bound.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;

import i.a.a.r.l_2;

public class c {
    private final l_2 texture;
    public boolean bound;

    public c(Pixmap.Format format, int width, int height, boolean hasDepth) {
        texture = new l_2(width, height);
    }

    /** The colour texture. */
    public l_2 x() {
        return texture;
    }

    /** Begin: draws go here until v(). */
    public void p() {
        bound = true;
    }

    /** End. */
    public void v() {
        bound = false;
    }

    public void dispose() {
        texture.dispose();
    }
}
