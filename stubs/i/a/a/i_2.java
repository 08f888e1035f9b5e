package i.a.a;

import com.badlogic.gdx.Input.Orientation;
import com.badlogic.gdx.Input.Peripheral;

/**
 * Stand-in for the engine's Input interface; the host stand-in implements it.
 */
public interface i_2 {

    /** Sets the input processor. */
    void c(j_2 processor);

    /** Whether the key is held. */
    boolean b(int keycode);

    /** Accelerometer x. */
    float a();

    /** Accelerometer y. */
    float h();

    /** Roll in degrees. */
    float e();

    /** Whether the peripheral is available. */
    boolean f(Peripheral peripheral);

    /** Screen rotation in degrees. */
    int g();

    /** Native orientation. */
    Orientation d();
}
