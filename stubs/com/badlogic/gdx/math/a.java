// Stand-in for the engine's Circle (no GL here): centre (a, b), radius c.
package com.badlogic.gdx.math;

public class a {
    public float a, b, c;

    /** Whether the point lies inside or on the circle. */
    public boolean a(float x, float y) {
        float dx = a - x, dy = b - y;
        return dx * dx + dy * dy <= c * c;
    }
}
