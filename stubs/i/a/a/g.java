package i.a.a;

/**
 * Stand-in for the engine's entry point (libGDX's Gdx): the host stand-in (i.a.a.p.a.r) fills
 * these fields for the running wallpaper service.
 */
public class g {
    public static a a;
    public static Graphics b;
    public static i_2 d;
    public static Files e;
    public static GL f;
    public static GL g;
}
