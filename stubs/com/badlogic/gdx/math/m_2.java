// Stand-in for the engine's Vector3 (no GL here): x, y, z in a, b, c.
package com.badlogic.gdx.math;

public class m_2 {
    public float a, b, c;

    public m_2() {
    }

    public m_2(float x, float y, float z) {
        q(x, y, z);
    }

    public m_2 q(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
        return this;
    }
}
