// Stand-in for the engine's OrthographicCamera (no GL here): projection built as libGDX builds it.
package i.a.a.r;

public class i_2 extends a {
    public float zoom = 1;

    public i_2() {
        near = 0;
    }

    public i_2(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        near = 0;
        update();
    }

    @Override
    public void update() {
        projection.setToOrtho(zoom * -viewportWidth / 2, zoom * viewportWidth / 2,
                zoom * -viewportHeight / 2, zoom * viewportHeight / 2, near, far);
        // Only the matrices: no frustum is updated, unlike libGDX's OrthographicCamera.
        updateView();
    }

    public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
        up.set(0, yDown ? -1 : 1, 0);
        direction.set(0, 0, yDown ? 1 : -1);
        position.set(zoom * viewportWidth / 2, zoom * viewportHeight / 2, 0);
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        update();
    }
}
