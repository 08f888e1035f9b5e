package i.a.a;

/**
 * Stand-in for the engine's Files interface; the host stand-in implements it over the app's
 * assets.
 */
public interface Files {

    /** An internal file: one of the app's assets. */
    FileHandle a(String path);
}
