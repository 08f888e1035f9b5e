// Stand-in for the engine's VertexAttribute (no GL here): usage, component count and alias.
package i.a.a.r;

public class p {
    public final int usage, numComponents;
    public final String alias;

    public p(int usage, int numComponents, String alias) {
        this.usage = usage;
        this.numComponents = numComponents;
        this.alias = alias;
    }
}
