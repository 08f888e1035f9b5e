// Stand-in for the engine's Sprite (no GL here): position, size, origin, rotation and vertices as libGDX works them out.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;

import i.a.a.r.l_2;

public class j_2 {
    private final l_2 texture;
    private float x, y, width, height, originX, originY, rotation;
    /** 4 corners of [x, y, packed colour, u, v]. */
    private final float[] vertices = new float[20];

    public j_2(l_2 texture) {
        this(texture, 0, 0, texture.F(), texture.C());
    }

    public j_2(com.badlogic.gdx.graphics.g2d.l_2.b region) {
        this(region.f(), region.x, region.y, region.width, region.height);
    }

    public j_2(l_2 texture, int srcX, int srcY, int srcWidth, int srcHeight) {
        this.texture = texture;
        float u = srcX / (float) texture.F(), v = srcY / (float) texture.C();
        float u2 = (srcX + srcWidth) / (float) texture.F();
        float v2 = (srcY + srcHeight) / (float) texture.C();
        float[] uv = {u, v2, u, v, u2, v, u2, v2};
        for (int n = 0; n < 4; n++) {
            vertices[n * 5 + 2] = Color.toFloatBits(1f, 1f, 1f, 1f);
            vertices[n * 5 + 3] = uv[n * 2];
            vertices[n * 5 + 4] = uv[n * 2 + 1];
        }
        D(Math.abs(srcWidth), Math.abs(srcHeight));
        y(width / 2, height / 2);
    }

    /** Position. */
    public void z(float x, float y) {
        this.x = x;
        this.y = y;
        compute();
    }

    /** Size. */
    public void D(float width, float height) {
        this.width = width;
        this.height = height;
        compute();
    }

    /** Origin, relative to the position. */
    public void y(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
        compute();
    }

    /** Sets the rotation in degrees. */
    public void A(float degrees) {
        rotation = degrees;
        compute();
    }

    public float o() {
        return rotation;
    }

    public float r() {
        return x;
    }

    public float s() {
        return y;
    }

    public float q() {
        return width;
    }

    public float l() {
        return height;
    }

    public l_2 f() {
        return texture;
    }

    /** The vertices (the same live array each time). */
    public float[] p() {
        return vertices;
    }

    /** Draws through the batch. */
    public void k(k_2 batch) {
        // libGDX's Sprite.draw hands the batch the vertex array, so rotation, origin and colour
        // take effect. Here only the texture, position and size reach a batch that just counts
        // draws.
        batch.p(texture, x, y, width, height);
    }

    /** Corners as in Sprite.getVertices, rotated about (x + originX, y + originY). */
    private void compute() {
        float localX = -originX, localY = -originY, localX2 = localX + width, localY2 = localY + height;
        float worldOriginX = x - localX, worldOriginY = y - localY;
        float x1, y1, x2, y2, x3, y3, x4, y4;
        if (rotation != 0) {
            float cos = MathUtils.cosDeg(rotation), sin = MathUtils.sinDeg(rotation);
            x1 = localX * cos - localY * sin + worldOriginX;
            y1 = localY * cos + localX * sin + worldOriginY;
            x2 = localX * cos - localY2 * sin + worldOriginX;
            y2 = localY2 * cos + localX * sin + worldOriginY;
            x3 = localX2 * cos - localY2 * sin + worldOriginX;
            y3 = localY2 * cos + localX2 * sin + worldOriginY;
            x4 = x1 + (x3 - x2);
            y4 = y3 - (y2 - y1);
        } else {
            x1 = x2 = localX + worldOriginX;
            y1 = y4 = localY + worldOriginY;
            x3 = x4 = localX2 + worldOriginX;
            y2 = y3 = localY2 + worldOriginY;
        }
        float[] xy = {x1, y1, x2, y2, x3, y3, x4, y4};
        for (int n = 0; n < 4; n++) {
            vertices[n * 5] = xy[n * 2];
            vertices[n * 5 + 1] = xy[n * 2 + 1];
        }
    }
}
