// Stand-in for the engine's Camera (no GL here): real matrices from the gdx core jar, as libGDX works them out.
package i.a.a.r;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import i.a.a.g;

public abstract class a {
    public float viewportWidth, viewportHeight, near = 1, far = 100;
    public final Vector3 position = new Vector3();
    public final Vector3 direction = new Vector3(0, 0, -1), up = new Vector3(0, 1, 0);
    public final Matrix4 projection = new Matrix4(), view = new Matrix4(), combined = new Matrix4(),
            invProjectionView = new Matrix4();

    public abstract void update();

    /** Sets view from position, direction and up, then combined and its inverse from projection. */
    protected void updateView() {
        view.setToLookAt(position, position.cpy().add(direction), up);
        combined.set(projection).mul(view);
        invProjectionView.set(combined).inv();
    }

    public void translate(float x, float y, float z) {
        position.add(x, y, z);
    }

    public void rotate(float angle, float axisX, float axisY, float axisZ) {
        direction.rotate(angle, axisX, axisY, axisZ);
        up.rotate(angle, axisX, axisY, axisZ);
    }

    /** Screen pixels (y down, whole screen) to world coordinates, written back into v. */
    public Vector3 unproject(Vector3 v) {
        float w = g.b.getWidth(), h = g.b.getHeight();
        return v.set(2 * v.x / w - 1, 2 * (h - v.y - 1) / h - 1, 2 * v.z - 1).prj(invProjectionView);
    }
}
