/*
 * Draws one background image sized to a 100 by 100 world and lets keys pan, zoom and rotate a
 * camera over it. create sets up the image, the camera and the batch; render applies input, clamps
 * the view, updates the camera and draws. The camera view is 30 units wide, with its height
 * following the screen's aspect ratio.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

import i.a.a.g;
import i.a.a.j_2;
import i.a.a.r.i_2;
import i.a.a.r.l_2;

public class SpriteAnimation extends ApplicationAdapter implements j_2, Const {

	final static int WORLD_WIDTH = 100;
	final static int WORLD_HEIGHT = 100;

	private i_2 cam;

	k_2 batch;
	private com.badlogic.gdx.graphics.g2d.j_2 mapSprite;
	private float rotationSpeed;

	private void handleInput() {
		if (g.d.b(Keys.A)) { // increase zoom on A
		    cam.zoom += 0.02;
		}
		if (g.d.b(Keys.Q)) { // decrease zoom on Q
			cam.zoom -= 0.02;
		}
		if (g.d.b(Keys.LEFT)) { // left
			cam.translate(-3, 0, 0);
		}
		if (g.d.b(Keys.RIGHT)) { // right
			cam.translate(3, 0, 0);
		}
		if (g.d.b(Keys.DOWN)) { // down
			cam.translate(0, -3, 0);
		}
		if (g.d.b(Keys.UP)) { // up
			cam.translate(0, 3, 0);

		}
		if (g.d.b(Keys.W)) { // w
			cam.rotate(-rotationSpeed, 0, 0, 1);
		}
		if (g.d.b(Keys.E)) { // e
			cam.rotate(rotationSpeed, 0, 0, 1);
		}
		
	    // w and h are taken from the zoom before the clamp below, so the position bounds use the
	    // unclamped zoom for this frame.
	    float w = cam.viewportWidth * cam.zoom;
	    float h = cam.viewportHeight * cam.zoom;
		// The upper limit is 100 / 30, about 3.33, so the zoomed view never grows wider than the
		// world.
		cam.zoom = MathUtils.clamp(cam.zoom, 0.1f, WORLD_WIDTH / cam.viewportWidth);

	    Vector3 position = cam.position;
	    // The view's edges stay inside 0 to 100. At zoom 1 with a width of 30, x is kept between
	    // 15 and 85.
	    position.x = MathUtils.clamp(position.x, w / 2, WORLD_WIDTH - w / 2);
	    position.y = MathUtils.clamp(position.y, h / 2, WORLD_HEIGHT - h / 2);
	}

	@Override
	public void create() {
		rotationSpeed = 0.5f;
		l_2 tex = new l_2("background-aqua.jpg");
		mapSprite = new com.badlogic.gdx.graphics.g2d.j_2(tex);
		mapSprite.z(0.0f, 0.0f); // position the background instance of
									// TextureRegion
		mapSprite.D(WORLD_WIDTH, WORLD_HEIGHT); // set the size of the
												// background to match the
												// world width and height
		float w = g.b.getWidth();
		float h = g.b.getHeight();

		// The view starts centred on half its own size, which puts its lower-left corner at the
		// world origin.
		cam = new i_2(30, h / w * 30);
		cam.position.set(cam.viewportWidth / 2, cam.viewportHeight / 2, 0);
		cam.update();
				
		batch = new k_2();
	}

	@Override
	public void dispose() {
		mapSprite.f().dispose();
		batch.dispose();
	}

	@Override
	public void render() {
		handleInput();
	
		cam.update();
		
		batch.w(cam.combined);
		
		// clear the color buffer
		g.f.I(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.g();
		mapSprite.k(batch);
		batch.r();
	}

	@Override
	public void resize(int width, int height) {
		cam.viewportWidth = 30;
		// The width stays 30 and the height follows the aspect ratio; 1080 by 1920 gives about
		// 53.3. Zoom and position are left as they are.
		cam.viewportHeight = 30f * height/width;
		cam.update();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
}
