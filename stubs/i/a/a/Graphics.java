package i.a.a;

/**
 * Stand-in for the engine's Graphics interface; the host stand-in implements it.
 */
public interface Graphics {

    int getWidth();

    int getHeight();

    /** Seconds since the last frame. */
    float g();

    /** Display density. */
    float a();
}
