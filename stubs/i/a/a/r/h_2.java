// Stand-in for the engine's Mesh (no GL here): keeps its vertices and what was last rendered.
package i.a.a.r;

import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.glutils.n_2;

public class h_2 {
    private final int maxFloats;
    public float[] vertices = new float[0];
    /** Vertices drawn by the last render. */
    public int drawn;
    public boolean disposed;

    public h_2(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
        int components = 0;
        for (VertexAttribute attribute : attributes)
            components += attribute.numComponents;
        maxFloats = maxVertices * components;
    }

    public void E(float[] vertices) {
        if (vertices.length > maxFloats)
            throw new IllegalArgumentException(
                    "Vertices overflow the mesh: " + vertices.length + " > " + maxFloats);
        this.vertices = vertices.clone();
    }

    public void B(n_2 shader, int primitiveType, int offset, int count) {
        if (!shader.begun)
            throw new IllegalStateException("The shader must be begun before rendering.");
        // Draws nothing and keeps only the count; libGDX's Mesh issues the GL draw call.
        drawn = count;
    }

    public void dispose() {
        disposed = true;
    }
}
