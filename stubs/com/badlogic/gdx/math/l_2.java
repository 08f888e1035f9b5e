// Stand-in for the engine's Vector2 (no GL here): x in a, y in b.
package com.badlogic.gdx.math;

public class l_2 {
    public float a, b;

    public l_2(float x, float y) {
        a = x;
        b = y;
    }

    /** Multiplies by the matrix, as Vector2.mul(Matrix3). */
    public l_2 b(Matrix3 m) {
        float[] v = m.val;
        float x = a * v[0] + b * v[3] + v[6];
        b = a * v[1] + b * v[4] + v[7];
        a = x;
        return this;
    }

    /** Normalises; a zero vector stays as it is. */
    public l_2 c() {
        float len = (float) Math.sqrt(a * a + b * b);
        if (len != 0) {
            a /= len;
            b /= len;
        }
        return this;
    }

    public l_2 d(float scale) {
        a *= scale;
        b *= scale;
        return this;
    }
}
