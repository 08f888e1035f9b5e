/*
 * Callbacks for key, touch, mouse and scroll input events.
 */
package i.a.a;

/**
 * Stand-in for the engine's InputProcessor.
 */
public interface j_2 {

    boolean keyDown(int keycode);

    boolean keyUp(int keycode);

    boolean keyTyped(char character);

    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchUp(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);

    boolean mouseMoved(int screenX, int screenY);

    boolean scrolled(int amount);
}
