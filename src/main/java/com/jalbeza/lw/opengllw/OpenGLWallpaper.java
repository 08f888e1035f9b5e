/*
 * Runs a live wallpaper scene. loadPrefs reads the settings from Const.prefs, and
 * initializeEffects uses them to build either a rain-drop scene or a water-ripple grid, plus
 * optional leaves, particles and butterflies managers. create and resume both call loadPrefs
 * before initializeEffects, because the flags and strings it fills decide which managers exist.
 * render draws the rain or ripple layer and shifts it through rollBackground, then draws and
 * updates each enabled falling-entity manager against orthoCamera. Touch callbacks stir the
 * ripples, push the entities and scroll the background within bounds derived from Const.OFFSET.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Input.Peripheral;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.lw.opengllw.butterflies.ButterfliesManager;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.leaves.LeavesManager;
import com.jalbeza.lw.opengllw.particles.ParticlesManager;
import com.jalbeza.lw.opengllw.raindrops.RainDropManager;

import i.a.a.g;
import i.a.a.j_2;
import i.a.a.r.a;
import i.a.a.r.i_2;
import i.a.a.r.l_2;

public class OpenGLWallpaper extends ApplicationAdapter implements j_2, Const {

	private static final float OffsetFactor = .005f;

	/**
	 * resetCamera replaces this on every grid rebuild, and leaves it null when either screen side
	 * is under 200 pixels.
	 */
	private a camera;
	private k_2 spriteBatch;
	private l_2 texture;
	private l_2 sprite;
	/**
	 * The falling-entity managers share this camera, and touch points are unprojected through it.
	 * resume builds a fresh one.
	 */
	private OrthoCamera orthoCamera;

	private LeavesManager leavesManager;
	private ParticlesManager particlesManager;
	private ButterfliesManager butterfliesManager;
	private RainDropManager rainDropManager;

	private boolean waterEffectEnabled;
	private boolean particleEffectEnabled;
	private boolean onTouchScrollEfectEnabled;
	private boolean gyroscopeEffectEnabled;
	private boolean leavesEffectEnabled;
	private boolean butterfliesEffectEnabled;
	private boolean rainDropEffectEnabled = false;

	// Values that indicates leaves quantity.
	private String leavesQuantity;

	// Values that indicates leaves speed.
	private String leavesSpeed;

	// Values that indicates leaves size.
	private String leavesSize;

	// Values that indicates butterflies quantity.
	private String butterfliesQuantity;

	// Values that indicates butterflies speed.
	private String butterfliesSpeed;

	// Values that indicates butterflies size.
	private String butterfliesSize;

	// Values that indicates particles quantity.
	private String particleQuantity;

	// Values that indicates particles speed.
	private String particleSpeed;

	// Values that indicates particles size.
	private String particleSize;

	// Values that indicates raindrop quantity.
	private String rainDensity;

	// Values that indicates raindrop speed.
	private String rainSpeed;

	// Values that indicates raindrop size.
	private String rainSize;

	float cameraXShift = 1.4f;
	/**
	 * resetCamera sets this to half the grid width, which is where the grid camera starts
	 * horizontally.
	 */
	private float cameraX;

	private WaterRipples waterRipples;

	c font;

	private String backgroundAsset;


	/**
	 * This vector is reused rather than reallocated; resetCamera sets it to the grid centre and
	 * the depth it computes.
	 */
	private Vector3 gridCentre = new Vector3();
	private float highestY = 0.0f;

	/**
	 * Screen position of the last touch down by pointer 0. touchDragged compares against it to
	 * pick the scroll direction, touchUp uses it to detect a tap, and the gyroscope path stirs the
	 * ripples at this point.
	 */
	int xTouchDown, yTouchDown = 0;



	/**
	 * Method that returns Background texture.
	 * 
	 */
	private l_2 getTexture(boolean isPortrait) {
		// The background is read again from the preferences on each call, so a changed choice is
		// picked up even without loadPrefs, and the field is overwritten here.
		this.backgroundAsset = Const.prefs.getString("prefs_background",
				"wallpapers/wallpaper01.jpg");

		if (isPortrait)
			return Assets.getTexture(backgroundAsset);
		else {
			// The landscape variant inserts "_land" after the first 10 characters, so
			// "wallpapers/wallpaper01.jpg" becomes "wallpapers_land/wallpaper01.jpg". Any stored
			// path shorter than 10 characters makes substring throw.
			backgroundAsset = backgroundAsset.substring(0, 10)
					+ "_land"
					+ backgroundAsset.substring(10);
			return Assets.getTexture(backgroundAsset);
		}
	}

	private void initializeEffects() {
		// The effects built before are disposed (pause has already disposed the rain manager) and
		// cleared first, which makes the null checks below always true, so every call builds
		// fresh managers from the current preferences.
		if (leavesManager != null)
			leavesManager.dispose();
		if (particlesManager != null)
			particlesManager.dispose();
		if (butterfliesManager != null)
			butterfliesManager.dispose();
		if (waterRipples != null)
			waterRipples.dispose();
		leavesManager = null;
		particlesManager = null;
		butterfliesManager = null;
		rainDropManager = null;
		waterRipples = null;

		if (texture != null) {
			texture.dispose();
		}

		int width = g.b.getWidth();
		int height = g.b.getHeight();

		// A square screen counts as landscape, since height must be strictly greater.
		boolean isPortrait = height > width;

		texture = getTexture(isPortrait);

		if (leavesEffectEnabled) {
			if (leavesManager == null) {
				leavesManager = new LeavesManager(orthoCamera, leavesQuantity,
						leavesSpeed, leavesSize);
			}
		}

		if (particleEffectEnabled) {
			if (particlesManager == null) {
				particlesManager = new ParticlesManager(orthoCamera,
						particleQuantity, particleSpeed, particleSize);
			}
		}

		if (butterfliesEffectEnabled) {
			if (butterfliesManager == null) {
				butterfliesManager = new ButterfliesManager(orthoCamera,
						butterfliesQuantity, butterfliesSpeed, butterfliesSize);
			}
		}


		// Rain and ripples are exclusive. The rain manager takes its own background texture and
		// the shared spriteBatch; without rain, the ripple grid is built instead.
		if (rainDropEffectEnabled)
			rainDropManager = new RainDropManager(getTexture(height > width),
					spriteBatch, rainDensity, rainSpeed, rainSize);
		else
			launchWaterRiple(width, height);

		// Ends with resize so every enabled manager lays itself out for the current size. With
		// rain off, resize builds the ripple grid once more.
		resize(width, height);

	}

	private void launchWaterRiple(int newWidth, int newHeight) {
		if (waterRipples != null)
			waterRipples.dispose();
		waterRipples = null;

		// When resetCamera rejects a small screen, waterRipples stays null, and render and the
		// touch handlers then skip the ripple layer.
		Vector3 gridDimensions = resetCamera(newWidth, newHeight);
		if (gridDimensions == null)
			return;

		float worldWidth = camera.viewportWidth;
		// xPos is half of the difference between the viewport width and that width scaled by
		// OFFSET. The scroll code uses that difference as its far bound, so a new grid starts
		// midway through its scroll range.
		float xPos = (worldWidth - worldWidth * Const.OFFSET) / 2f;
		// gridDimensions.x already carries one factor of OFFSET from resetCamera. The product is
		// truncated to short.
		short alteredWidth = (short) (gridDimensions.x * Const.OFFSET);
		texture = getTexture(newHeight > newWidth);
		waterRipples = new WaterRipples(gridDimensions.z, xPos, 0, alteredWidth,
				(short) gridDimensions.y, texture);
	}

	/**
	 * Load all preferences.
	 */
	private void loadPrefs() {
		waterEffectEnabled = Const.prefs.getBoolean("prefs_water", false);
		particleEffectEnabled = Const.prefs.getBoolean("prefs_particle");
		// Both scrolling flags come from the same key, so at most one is true, and any value other
		// than these two turns both off.
		onTouchScrollEfectEnabled = Const.prefs.getString("prefs_scrolling",
				"on touch").equals("on touch");
		gyroscopeEffectEnabled = Const.prefs.getString("prefs_scrolling",
				"on touch").equals("gyroscope");
		// Leaves are on for any stored value except "None", after trimming.
		leavesEffectEnabled = !Const.prefs.getString("prefs_leaves", "None")
				.trim().equals("None");

		rainDropEffectEnabled = Const.prefs.getBoolean("prefs_rain", false);

		leavesQuantity = Const.prefs.getString("prefs_leaves_quantity",
				"medium");
		leavesSize = Const.prefs.getString("prefs_leaves_size", "normal");
		leavesSpeed = Const.prefs.getString("prefs_leaves_speed", "medium");

		particleSpeed = Const.prefs
				.getString("prefs_particle_speed", "medium");
		particleQuantity = Const.prefs.getString("prefs_particle_quantity",
				"medium");
		particleSize = Const.prefs.getString("prefs_particle_size", "normal");

		this.butterfliesEffectEnabled = !Const.prefs
				.getString("prefs_butterflies", "None").trim().equals("None");
		butterfliesQuantity = Const.prefs.getString(
				"prefs_butterflies_quantity", "medium");
		butterfliesSize = Const.prefs.getString("prefs_butterflies_size",
				"normal");
		butterfliesSpeed = Const.prefs.getString("prefs_butterflies_speed",
				"medium");

		backgroundAsset = Const.prefs.getString("prefs_background",
				"wallpapers/wallpaper01.jpg");

		rainDensity = Const.prefs.getString("prefs_rain_density", "medium");
		rainSpeed = Const.prefs.getString("prefs_rain_speed", "normal");
		rainSize = Const.prefs.getString("prefs_rain_size", "medium");
	}

	/**
	 * Method that re-position the camera to draw Water Effect.
	 */
	private Vector3 resetCamera(int newWidth, int newHeight) {
		camera = null;
		// On a screen smaller than 200 pixels on either side, no grid is made and camera stays
		// null.
		if (newWidth < 200 || newHeight < 200)
			return null;

		// Only the grid width carries the OFFSET factor; both sides are pixel counts divided by
		// the cell size and truncated to short.
		short width = (short) ((float) newWidth / WaterRipples.CellSuggestedDimension * Const.OFFSET);
		short height = (short) ((float) newHeight / WaterRipples.CellSuggestedDimension);

		i_2 gridCamera = new i_2(width, height);
		camera = gridCamera;
		gridCamera.zoom = 1f;
		cameraX = width / 2f;
		camera.position.set(cameraX, height / 2f, 0);
		// fromZ lies in front of the camera at its near distance plus one fifth of the near-to-far
		// span.
		float nearPlaneDelta = (camera.far - camera.near) / 5;
		float fromZ = camera.position.z
				- (camera.near + nearPlaneDelta);
		gridCentre.set(width / 2f, height / 2f, fromZ);
		camera.update();
		// Callers read .x and .y as the grid width and height, and .z as this depth.
		return new Vector3(width, height, fromZ);
	}

	/**
	 * Method to make parallax effect on the background.
	 */
	private void rollBackground(boolean gyroscopeEnabled) {

		// Runs only when the gyroscope setting is on and the check on Peripheral.Compass passes;
		// otherwise the background stays where touch scrolling left it.
		if (gyroscopeEnabled
				&& g.d.f(Peripheral.Compass)) {

			if (rainDropEffectEnabled && rainDropManager != null) {
				float negMax = rainDropManager.camera.viewportWidth
						- rainDropManager.camera.viewportWidth
						* Const.OFFSET;
				// A reading past -5 or 5 moves the rain layer 5 units per frame. The 5-unit
				// margins keep xPos between about negMax and 0.
				if (g.d.e() < -5f
						&& rainDropManager.xPos > negMax + 5.0f) {
					rainDropManager.xPos -= 5;
				}
				if (g.d.e() > 5f
						&& rainDropManager.xPos < -5.0f) {
					rainDropManager.xPos += 5;
				}
			}

			else {
				
				// The ripple grid moves in steps of 0.1 per frame, bounded by floor(negMax) + 1 on
				// the left and -0.5 on the right.
				float worldWidth = camera.viewportWidth;
				double negMax = Math
						.floor((worldWidth - (worldWidth * Const.OFFSET)));

				// With the water effect flag passed as false, the ripples are stirred each frame
				// at the last touch-down point.
				if (waterRipples != null)
					waterRipples.touchScreen(camera, xTouchDown, yTouchDown,
							false);

				if (g.d.e() < -5
						&& waterRipples.posx > (negMax + 1.0f))
					waterRipples.posx -= 0.1f;

				if (g.d.e() > 5
						&& waterRipples.posx < -0.5f)
					waterRipples.posx += 0.1f;
			}
		}
	}

	@Override
	public void create() {
		Assets.init();

		// debug log level
		g.a.setLogLevel(Application.LOG_DEBUG);

		g.d.c(this);

		orthoCamera = new OrthoCamera();
		orthoCamera.resize();

		// loadPrefs must run before initializeEffects, and spriteBatch must exist first because
		// the rain manager is handed it.
		loadPrefs();

		spriteBatch = new k_2();
		initializeEffects();
		font = new c();
		font.r(Color.GRAY);
	}

	@Override
	public void dispose() {
		if (rainDropManager != null) {
			rainDropManager.dispose();
		}
		if (butterfliesManager != null) {
			butterfliesManager.dispose();
		}
		if (leavesManager != null) {
			leavesManager.dispose();
		}
		if (particlesManager != null) {
			particlesManager.dispose();
		}
		if (waterRipples != null) {
			waterRipples.dispose();
		}
		// The rain manager disposes the batch it was handed.
		if (rainDropManager == null) {
			spriteBatch.dispose();
		}
		font.dispose();
		Assets.dispose();

	}

	@Override
	public void pause() {
		// Pausing drops the rain manager, and with it the batch. resume then rebuilds the batch
		// and every manager from the current preferences.
		if (rainDropManager != null) {
			rainDropManager.dispose();
		}
		Assets.assetManager.p();
	}

	float elapsedSeconds = 0f;

	@Override
	public void render() {
		Assets.assetManager.L();

		float delta = g.b.g();

		// The rain layer takes precedence; the ripple layer draws only when no rain manager
		// exists.
		if (rainDropEffectEnabled && rainDropManager != null) {
			rainDropManager.render();
			rollBackground(gyroscopeEffectEnabled);
		}

		// draws the Ripple Effect and re-position the ripple for rolling
		// capability.
		else if (waterRipples != null) {
			texture.d();
			waterRipples.render(camera, false);
			rollBackground(gyroscopeEffectEnabled);
		}

		// Render falling entities
		spriteBatch.w(orthoCamera.combined);
		spriteBatch.g();

		if (leavesEffectEnabled) {
			if (leavesManager != null) {
				leavesManager.render(spriteBatch);
				leavesManager.update();			}
		}
		if (particleEffectEnabled) {
			if (particlesManager != null) {
				particlesManager.render(spriteBatch, delta);
				particlesManager.update();
			}
		}
		if (butterfliesEffectEnabled) {
			if (butterfliesManager != null) {
				butterfliesManager.render(spriteBatch);
				butterfliesManager.update();
			}
		}
		spriteBatch.r();
	}

	@Override
	public void resize(int width, int height) {

		orthoCamera.resize();

		// With rain off, every resize builds a new ripple grid and camera, so the background
		// scroll position returns to the middle.
		if (!rainDropEffectEnabled)
			launchWaterRiple(width, height);

		if (rainDropEffectEnabled && rainDropManager != null) {
			rainDropManager.resize(width, height,
					getTexture(height > width));
		}

		if (butterfliesEffectEnabled) {
			if (butterfliesManager != null) {
				butterfliesManager.resize();
			}
		}

		if (leavesEffectEnabled) {

			if (leavesManager != null) {
				leavesManager.resize();
			}
		}

		if (particleEffectEnabled) {
			if (particlesManager != null) {
				particlesManager.resize();
			}
		}

	}

	@Override
	public void resume() {
		Assets.init();
		orthoCamera = new OrthoCamera();
		orthoCamera.resize();
		loadPrefs();
		// With rain on, pause has disposed this batch already, through the rain manager.
		if (rainDropManager == null)
			spriteBatch.dispose();
		spriteBatch = new k_2();
		initializeEffects();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		// The managers get touch points converted through orthoCamera; the ripples get raw screen
		// coordinates together with the grid camera.
		Vector3 worldTouch = new Vector3(screenX, screenY, 0);
		orthoCamera.unproject(worldTouch);

		if (waterRipples != null)
			waterRipples.touchScreen(camera, screenX, screenY,
					waterEffectEnabled);

		// Only the first pointer sets the reference point used for scrolling and tap detection.
		if (pointer == 0) {
			xTouchDown = screenX;
			yTouchDown = screenY;
		}
		
		if (leavesEffectEnabled) {
			leavesManager.blowLeaves(worldTouch.x, worldTouch.y);
		}
		if (butterfliesEffectEnabled) {
			butterfliesManager.blow(worldTouch.x, worldTouch.y);
		}
		if (particleEffectEnabled) {
			particlesManager.blowParticles(worldTouch.x, worldTouch.y);
			particlesManager.onTouchParticleEffect(worldTouch.x, worldTouch.y);
		}

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		Vector3 worldTouch = new Vector3(screenX, screenY, 0);
		orthoCamera.unproject(worldTouch);

		if (rainDropEffectEnabled) {
			if (rainDropManager != null && onTouchScrollEfectEnabled) {

				float negMax = rainDropManager.camera.viewportWidth
						- rainDropManager.camera.viewportWidth * Const.OFFSET;
				// The direction comes from the drag's offset to the touch-down point, not to the
				// previous drag event. Holding a finger to one side therefore keeps moving the
				// rain layer 10 units per event until it reaches a bound.
				if (screenX - xTouchDown < 0 && rainDropManager.xPos > (negMax + 10.0f))
					rainDropManager.xPos -= 10;
				else if (screenX - xTouchDown > 0 && rainDropManager.xPos < -10.0f)
					rainDropManager.xPos += 10;
			}
		} else {

			if (waterRipples != null)
				waterRipples.touchScreen(camera, screenX, screenY,
						waterEffectEnabled);

			if (waterRipples != null && onTouchScrollEfectEnabled) {

				float worldWidth = camera.viewportWidth;
				// This bound is rounded up, unlike the floor used for gyroscope scrolling, and the
				// ripple grid moves 0.5 units per drag event.
				double negMax = Math.ceil((worldWidth - (worldWidth * Const.OFFSET)));
				if (screenX - xTouchDown < 0 && waterRipples.posx > (negMax + 0.5f))
					waterRipples.posx -= 0.5f;
				else if (screenX - xTouchDown > 0 && waterRipples.posx < -0.5f)
					waterRipples.posx += 0.5f;
			}
		}

		if (particleEffectEnabled)
			particlesManager.updateEmitter(worldTouch.x, worldTouch.y);
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// A tap is a pointer-0 release at exactly its touch-down point. With the water effect on,
		// it recomputes the grid, which also replaces camera, and passes the new depth to the
		// ripples.
		if (pointer == 0 && xTouchDown == screenX && yTouchDown == screenY
				&& waterEffectEnabled) {
			Vector3 gridDimensions = resetCamera(g.b.getWidth(), g.b.getHeight());
			if (gridDimensions != null && waterRipples != null) {
				waterRipples.updateZ(gridDimensions.z);
			}
		}
		return false;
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
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	/**
	 * The body is empty, so launcher page offsets have no effect; the background moves only by
	 * touch dragging or the gyroscope path.
	 */
	public void onOffsetChange(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {
	}
}
