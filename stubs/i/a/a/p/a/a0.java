package i.a.a.p.a;

/**
 * Stand-in for the engine's Android live-wallpaper backend: its wallpaper listener (libGDX's
 * AndroidWallpaperListener). The host stand-in (r) passes the launcher's offsets to a listener
 * that implements it.
 */
public interface a0 {

    void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
            int xPixelOffset, int yPixelOffset);

    void previewStateChange(boolean isPreview);

    void iconDropped(int x, int y);
}
