// Stand-in for the engine's Color (no GL here): r, g, b, alpha in a, b, c, d.
package i.a.a.r;

public class b {
    public static final b e = new b(1, 1, 1, 1);
    /** GRAY, in libGDX's slot g. */
    public static final b g = new b(0.5f, 0.5f, 0.5f, 1);

    public float a, b, c, d;

    public b(float r, float g, float b, float alpha) {
        this.a = r;
        this.b = g;
        this.c = b;
        this.d = alpha;
    }
}
