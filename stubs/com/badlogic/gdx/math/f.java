// Stand-in for the engine's MathUtils (no GL here): hands on to the real MathUtils.
package com.badlogic.gdx.math;

public class f {

    /** A random int from start to end, both inclusive. */
    public static int j(int start, int end) {
        return MathUtils.random(start, end);
    }

    /** A random float from start to end. */
    public static float h(float start, float end) {
        return MathUtils.random(start, end);
    }

    public static float a(float value, float min, float max) {
        return MathUtils.clamp(value, min, max);
    }
}
