// Stand-in for the engine's Pixmap (no GL here): only its Format enum is used.
package i.a.a.r;

public class j_2 {

    public enum c {
        RGBA8888
    }
}
