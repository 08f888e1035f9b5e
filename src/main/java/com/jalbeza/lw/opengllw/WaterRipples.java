package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.n_2;
import com.badlogic.gdx.math.Vector3;

import i.a.a.r.a;
import i.a.a.r.h_2;
import i.a.a.r.l_2;

/**
 * A grid of water cells drawn over the background. Each cell corner has a height; a push spreads
 * to the neighbours frame by frame and fades, and the texture coordinates bend with the slope.
 */
public class WaterRipples {

	// Screen pixels per grid cell.
	public static final int CellSuggestedDimension = 20;

	private static final float DAMPING = 0.95f;
	private static final float PUSH_DEPTH = 1f;
	private static final float REFRACTION = 0.02f;
	private static final int COMPONENTS = 3 + 2;

	// Left edge of the grid; the scroll code moves it.
	public float posx;
	private float posy, posz;
	private short width, height;
	private l_2 texture;

	// Heights of the cell corners this frame and the frame before.
	float[] heights, previousHeights;

	private h_2 mesh;
	private n_2 shader;
	private float[] vertices;
	private Vector3 touch = new Vector3();

	public WaterRipples(float z, float x, float y, short width, short height, l_2 texture) {
		this.posz = z;
		this.posx = x;
		this.posy = y;
		this.width = width;
		this.height = height;
		this.texture = texture;

		heights = new float[(width + 1) * (height + 1)];
		previousHeights = new float[heights.length];
		// Two triangles a cell, each vertex a position and a texture coordinate.
		vertices = new float[width * height * 6 * COMPONENTS];
		mesh = new h_2(false, width * height * 6, 0, new VertexAttribute(Usage.Position, 3, "a_position"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));
		shader = OpenGLShaderProgram.createMeshShader("water");
	}

	private int index(int x, int y) {
		return y * (width + 1) + x;
	}

	/**
	 * Finds the grid corner under the screen point; with ripple set, pushes the water there down.
	 */
	public void touchScreen(a camera, int screenX, int screenY, boolean ripple) {
		touch.set(screenX, screenY, 0);
		camera.unproject(touch);
		int x = Math.round(touch.x - posx);
		int y = Math.round(touch.y - posy);
		if (ripple && x > 0 && x < width && y > 0 && y < height)
			heights[index(x, y)] = -PUSH_DEPTH;
	}

	/**
	 * One step of the ripples, then the grid drawn with the camera; wireframe draws its edges as
	 * lines.
	 */
	public void render(a camera, boolean wireframe) {
		// Each corner moves toward the mean of its neighbours, overshoots and damps. The border
		// stays at rest.
		float[] next = previousHeights;
		for (int y = 1; y < height; y++) {
			for (int x = 1; x < width; x++) {
				int i = index(x, y);
				next[i] = ((heights[i - 1] + heights[i + 1] + heights[i - width - 1]
						+ heights[i + width + 1]) / 2 - next[i]) * DAMPING;
			}
		}
		previousHeights = heights;
		heights = next;

		int v = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				v = corner(v, x, y);
				v = corner(v, x + 1, y);
				v = corner(v, x, y + 1);
				v = corner(v, x + 1, y);
				v = corner(v, x + 1, y + 1);
				v = corner(v, x, y + 1);
			}
		}
		mesh.E(vertices);

		texture.d();
		shader.o();
		shader.L("u_projTrans", camera.combined);
		shader.S(shader.F("u_texture"), 0);
		mesh.B(shader, wireframe ? GL20.GL_LINES : GL20.GL_TRIANGLES, 0, vertices.length / COMPONENTS);
		shader.w();
	}

	private int corner(int v, int x, int y) {
		// The slope at the corner shifts the picture under it.
		float slopeX = height(x + 1, y) - height(x - 1, y);
		float slopeY = height(x, y + 1) - height(x, y - 1);
		vertices[v++] = posx + x;
		vertices[v++] = posy + y;
		vertices[v++] = posz;
		vertices[v++] = (float) x / width + slopeX * REFRACTION;
		vertices[v++] = 1f - (float) y / height - slopeY * REFRACTION;
		return v;
	}

	private float height(int x, int y) {
		if (x < 0 || y < 0 || x > width || y > height)
			return 0;
		return heights[index(x, y)];
	}

	public void updateZ(float z) {
		this.posz = z;
	}

	public void dispose() {
		mesh.dispose();
		shader.dispose();
	}
}
