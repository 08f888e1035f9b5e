/*
 * Draws one colored quad, built from two triangles, through a shader loaded from a pair of files
 * named by the constructor argument, and records the last touch position. create registers this
 * object for input events, builds the mesh and the shader, and must run before render. render
 * queues two triangles into a float buffer with drawTriangle, then flush uploads them, sets the
 * blend function and the time, resolution and mouse uniforms, draws, and empties the buffer. verts
 * and idx are the state shared between drawTriangle and flush.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.n_2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxRuntimeException;

import i.a.a.g;
import i.a.a.j_2;
import i.a.a.r.h_2;
import i.a.a.r.i_2;

public class OpenGLShaderProgram extends ApplicationAdapter implements j_2, Const {

    /**
     * Reads shaders/<base>.vert and shaders/<base>.frag; for example, "plasma" gives
     * shaders/plasma.vert and shaders/plasma.frag. If compilation fails, it logs the error and
     * throws a GdxRuntimeException that carries the log.
     */
    protected static n_2 createMeshShader(String base) {
        n_2.s = false;
        n_2 shader =
                new n_2(g.e.a("shaders/" + base + ".vert").o(), g.e.a("shaders/" + base + ".frag").o());
        final String log = shader.D();
        if (!shader.H()) {
            g.a.log(TAG, "Failed to compile shader: " + shader.D());
            throw new GdxRuntimeException(log);
        }
        return shader;
    }

    /**
     * Each vertex takes 6 floats: 2 for position (x, y) followed by 4 for color (r, g, b, a). This
     * is the order both drawTriangle and the attribute list in create use.
     */
    public static final int NUM_COMPONENTS = 4 + 2;
    public static final int COLOR_COMPONENTS = 4;
    public static final int POSITION_COMPONENTS = 2;
    public static final int MAX_VERTS = 2 * 3;
    public static final int MAX_TRIS = 2;
    h_2 mesh;
    n_2 shader;
    i_2 cam;

    float elapsedTime = 0;

    // last touch position
    int mx = 0, my = 0;

    /**
     * Room for 6 vertices of 6 floats each, which is 36 floats or two triangles. idx is the next
     * free slot.
     */
    private float[] verts = new float[MAX_VERTS * NUM_COMPONENTS];
    private int idx = 0;
    String shaderName;

    public OpenGLShaderProgram(String shaderName) {
        this.shaderName = shaderName;
    }

    @Override
    public void create() {
        // turn on input processing for the touch and mouse events
        g.d.c(this);
        // The attribute order, position first and then color, must match the per-vertex layout
        // that drawTriangle writes.
        mesh = new h_2(true, MAX_VERTS, 0, new VertexAttribute(Usage.Position, POSITION_COMPONENTS, "a_position"),
                new VertexAttribute(Usage.ColorUnpacked, COLOR_COMPONENTS, "a_color"));
        shader = createMeshShader(shaderName);
        cam = new i_2();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render() {
        // clear color and depth buffers
        g.g.I(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // two triangles covering the whole screen, each vertex carrying a color
        drawTriangle(0, 0, g.b.getWidth(), g.b.getHeight(), Color.GRAY);
        // With width w and height h, the first call gives corners (0,0), (0,h) and (w,0). This one
        // gives (w,h), (w,0) and (0,h). Together they fill the rectangle.
        drawTriangle(g.b.getWidth(), g.b.getHeight(), -g.b.getWidth(), -g.b.getHeight(), Color.GRAY);
        flush();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        mesh.dispose();
        shader.dispose();
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        g.a.log(TAG, "Test: " + x + " - " + y);
        mx = x;
        my = y;
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean keyDown(int arg0) {
        return false;
    }

    @Override
    public boolean keyTyped(char arg0) {
        return false;
    }

    @Override
    public boolean keyUp(int arg0) {
        return false;
    }

    @Override
    public boolean scrolled(int arg0) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    void drawTriangle(float x1, float y1, float x2, float y2, Color color) {
        // Each call writes 18 floats, so the third call finds idx at 36 and flushes first.
        if (idx == verts.length)
            flush();

        // A
        verts[idx++] = x1;
        verts[idx++] = y1;
        verts[idx++] = color.r;
        verts[idx++] = color.g;
        verts[idx++] = color.b;
        verts[idx++] = color.a;

        // B
        verts[idx++] = x1;
        // x2 and y2 are extents added to x1 and y1, not a second corner: B = (x1, y1 + y2) and C =
        // (x1 + x2, y1).
        verts[idx++] = y1 + y2;
        verts[idx++] = color.r;
        verts[idx++] = color.g;
        verts[idx++] = color.b;
        verts[idx++] = color.a;

        // C
        verts[idx++] = x1 + x2;
        verts[idx++] = y1;
        verts[idx++] = color.r;
        verts[idx++] = color.g;
        verts[idx++] = color.b;
        verts[idx++] = color.a;
    }

    void flush() {
        // An empty buffer skips the whole draw, including the uniform updates and the time
        // accumulation.
        if (idx == 0)
            return;

        mesh.E(verts);
        g.f.m0(false);
        // enable blending: src alpha, one minus src alpha
        g.f.c(GL20.GL_BLEND);
        g.f.P(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // After two triangles, idx = 36 and 36 / 6 = 6 vertices.
        int verticesToDraw = idx / NUM_COMPONENTS;
        // Set from the current width and height on every flush, even though resize does nothing.
        cam.setToOrtho(false, g.b.getWidth(), g.b.getHeight());
        shader.o();
        // These uniform names must match the ones declared in the shader files. "mouse" carries
        // the raw mx and my values from touchDown.
        shader.L("u_projTrans", cam.combined);

        // update uniforms
        elapsedTime += g.b.g();
        shader.O("time", elapsedTime);
        shader.R("resolution", new Vector2(g.b.getWidth(), g.b.getHeight()));
        shader.R("mouse", new Vector2(mx, my));

        // draw as triangles
        mesh.B(shader, GL20.GL_TRIANGLES, 0, verticesToDraw);

        shader.w();

        g.f.m0(true);

        // Resets the buffer so that the next drawTriangle call starts again at slot 0.
        idx = 0;
    }
}
