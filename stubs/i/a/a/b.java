package i.a.a;

/**
 * Stand-in for the engine's ApplicationAdapter: every callback is empty.
 */
public class b {

    public void create() {
    }

    public void resize(int width, int height) {
    }

    public void render() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
    }
}
