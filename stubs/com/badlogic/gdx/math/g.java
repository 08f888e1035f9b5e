// Stand-in for the engine's Matrix3 (no GL here): the real Matrix3 under the short names.
package com.badlogic.gdx.math;

public class g extends Matrix3 {

    /** Sets to the identity. */
    public void a() {
        idt();
    }

    /** Sets to a rotation of deg degrees. */
    public void e(float deg) {
        setToRotation(deg);
    }

    /** Rotates by deg degrees. */
    public void c(float deg) {
        rotate(deg);
    }
}
