package i.a.a.p.a;

/**
 * Stand-in for the engine's Android live-wallpaper backend: its configuration (libGDX's
 * AndroidApplicationConfiguration), the two flags the wallpaper service sets.
 */
public class c {

    /** Send touch events to the wallpaper. */
    public boolean h;

    /** Use the compass (the magnetic sensor). */
    public boolean j;
}
