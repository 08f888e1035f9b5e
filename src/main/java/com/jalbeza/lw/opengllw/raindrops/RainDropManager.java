/*
 * Simulates rain drops that sit on the screen, gain weight, then slide down with a sideways sway,
 * each moving drop leaving a chain of shrinking trail drops behind it. The constructor reads the
 * quality strings into static settings, then create() builds the camera, loads the ball texture,
 * sizes the off-screen target and compiles the shader, and finally the particle effect is loaded.
 * Each render() call updates gravity and the drop lists first, then draws particles, drops and
 * trails between fbo.p() and fbo.v(), and draws fbo.x() again through postFXShader with the
 * backdrop on texture unit 1. The static settings are shared by every instance, so a new manager
 * overwrites them.
 */
package com.jalbeza.lw.opengllw.raindrops;

import com.badlogic.gdx.Input.Orientation;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.glutils.c;
import com.badlogic.gdx.graphics.glutils.n_2;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import i.a.a.m_2;
import i.a.a.n.e;
import i.a.a.r.l_2;

import java.util.Iterator;
import java.util.LinkedList;

public class RainDropManager implements Const {
    public static boolean CONFIG_CHANGED;
    private static final float DEFAULT_FLOW_SPEED = 0.075f;
    public static final float DROPLET_AMPLITUDE = 0.1f;
    /**
     * Left unchanged when the count string matches none of the cases, so it keeps its default or
     * whatever an earlier instance set.
     */
    private static int DROPLET_COUNT = 10;
    /**
     * Set in init() to Tools.oneCMX() * 0.025; if oneCMX() returned 100, trails would be removed
     * once their radius fell to 2.5 or below.
     */
    private static float DROPLET_DESPAWN_PIXEL_RADIUS = 1f;
    private static final float DROPLET_DESPAWN_RADIUS = 0.025f;
    /**
     * Pixels moved downward per update() call by a flowing drop, because update() adds the
     * velocity to the position once per call.
     */
    public static float DROPLET_FLOW_SPEED;
    public static final float DROPLET_FLOW_VARIATION = 0f;
    private static int DROPLET_SIZE = 6;
    private static final float DROPLET_WEIGHT_THRESHOLD = 0.3f;
    /**
     * The off-screen target side is divided by 2^RENDER_QUALITY; init() resets it to 1, so a 2048
     * side becomes 1024.
     */
    public static int RENDER_QUALITY = 1;


    /**
     * Rotation applied to the raw gravity reading in updateGravity(); it is the identity until
     * resize() sets it.
     */
    private Matrix3 accelTransformMatrix;
    private e assetManager;
    private String backgroundAsset;
    public OrthoCamera camera;
    private TextureParameter defaulttextureParams;

    private c fbo;
    private n_2 postFXShader;

    private m_2 prefs;
    private int shaderHLocation;
    private int shaderTextureLocation;
    private int shaderWLocation;
    private k_2 batch;
    private float amplitudeScale = 1f;
    private float bgratio = 1.0f;
    private float bgscalex = 1.0f;
    private float bgscaley = 1.0f;
    /**
     * Width over height, set only in resize(); scaleBackdrop() compares the texture ratio against
     * it.
     */
    private float displayRatio;

    private com.badlogic.gdx.graphics.g2d.g particleEmitter;
    private LinkedList<RainDrop> droplets = new LinkedList<>();
    /**
     * Trail drops spawned behind flowing drops; each one's parent points toward the drop that left
     * it.
     */
    private LinkedList<RainDrop> trails = new LinkedList<>();
    public l_2 backdropTexture;
    /**
     * init() sets it to a quarter of the gap between viewport width and backdrop width, and
     * resize() resets it to 0.
     */
    public float xPos = 0.0f;
    private f particleEffect = new f();

    /**
     * create() must follow the field assignments because its steps read the backdrop texture and
     * later render() uses the batch.
     */
    public RainDropManager(l_2 backdrop, k_2 batch, String countQuality, String speed, String size) {
        this.batch = batch;
        backdropTexture = backdrop;
        initializeSettings(countQuality, speed, size);
        create();
        initializeRainParticle();
    }

    /**
     * Disposing the old shader lets prepare() build a new one on each call without keeping the
     * previous one alive.
     */
    private void clear() {
        if (postFXShader != null) {
            postFXShader.dispose();
        }
        if (droplets != null) {
            droplets.clear();
        }
        if (trails != null) {
            trails.clear();
        }
    }

    /**
     * Needs the camera from initCamera(), since the texture size and xPos both read the viewport.
     */
    private void init() {
        RENDER_QUALITY = 1;
        DROPLET_DESPAWN_PIXEL_RADIUS = Tools.oneCMX() * DROPLET_DESPAWN_RADIUS;
        updateAnimConstants();
        int textureSize = this.getScreenTextureSize();
        this.backdropTexture.u(TextureFilter.Linear, TextureFilter.Linear);
        this.xPos = (this.camera.viewportWidth - this.backdropTexture.F()) / 4;
        if (fbo != null) {
            fbo.dispose();
        }
        // For a 1080x1920 viewport the size is 2048, so with RENDER_QUALITY 1 the target is
        // 1024x1024.
        fbo = new c(Pixmap.Format.RGBA8888, textureSize / (int) Math.pow(2, RENDER_QUALITY), textureSize / (int) Math.pow(2, RENDER_QUALITY), false);
        fbo.x().u(TextureFilter.Linear, TextureFilter.Linear);
        this.scaleBackdrop();
        prepare();
    }

    private void initCamera() {
        camera = new OrthoCamera();
        camera.resize();
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0f);
        camera.update();
    }

    /**
     * Called last by the constructor; rain() draws this effect each frame until its p() check
     * returns true.
     */
    private void initializeRainParticle() {
        particleEffect.q(i.a.a.g.e.a("effects/raineffect.p"), i.a.a.g.e.a("effects"));
        particleEmitter = particleEffect.o().first();
        particleEffect.x(0f, i.a.a.g.b.getHeight());
        particleEmitter.k().j(i.a.a.g.b.getWidth());
        particleEffect.y();
    }

    /**
     * Each string must be non-null, since a Java switch on a null String throws
     * NullPointerException; unmatched speed values keep amplitudeScale at 1 and the unscaled base
     * speed. With oneCMX() at 100, "normal" gives a base of 7.5 scaled to roughly 3.75 to 5.6
     * pixels per frame, with amplitudeScale drawn independently.
     */
    private void initializeSettings(String dropletCount, String speed, String dropletSize) {
        DROPLET_FLOW_SPEED = Tools.oneCMX() * DEFAULT_FLOW_SPEED;

        switch (dropletCount) {
            case "small":
                DROPLET_COUNT = 15;
                break;
            case "medium":
                DROPLET_COUNT = 20;
                break;
            case "large":
                DROPLET_COUNT = 25;
                break;
        }

        switch (speed) {
            case "slow":
                DROPLET_FLOW_SPEED *= Tools.Rnd(0.25f, 0.5f);
                amplitudeScale = Tools.Rnd(0.25f, 0.5f);
                break;
            case "normal":
                DROPLET_FLOW_SPEED *= Tools.Rnd(0.5f, 0.75f);
                amplitudeScale = Tools.Rnd(0.5f, 0.75f);
                break;
            case "fast":
                DROPLET_FLOW_SPEED *= Tools.Rnd(1f, 1.5f);
                amplitudeScale = Tools.Rnd(1f, 1.5f);
                break;
        }

        switch (dropletSize) {
            case "small":
                DROPLET_SIZE = 3;
                break;
            case "medium":
                DROPLET_SIZE = 5;
                break;
            case "large":
                DROPLET_SIZE = 7;
                break;
        }
    }

    /**
     * Registers the same path RainDrop fetches in its constructor, so this must finish before any
     * drop is created.
     */
    private void loadAssets() {
        defaulttextureParams = new TextureParameter();
        defaulttextureParams.genMipMaps = true;
        defaulttextureParams.minFilter = TextureFilter.Linear;
        defaulttextureParams.magFilter = TextureFilter.Linear;
        assetManager.E("raindrops/ball.png", l_2.class, defaulttextureParams);
        assetManager.q();
    }

    /**
     * Uniform locations are cached here so render() can set them each frame without looking them
     * up by name.
     */
    private void prepare() {
        clear();
        postFXShader = new n_2(i.a.a.g.e.a("raindrops/base.vert"), i.a.a.g.e.a("raindrops/" + getSelectedShader() + ".frag"));
        if (!postFXShader.H()) {
            throw new RuntimeException("Shader error: " + postFXShader.D());
        }
        shaderTextureLocation = postFXShader.F("u_backdrop");
        shaderWLocation = postFXShader.F("u_width");
        shaderHLocation = postFXShader.F("u_height");

        n_2.s = false;
    }

    /**
     * For a 2000x1000 texture (ratio 2) on a 0.5625 display, bgscalex becomes 0.28125 and bgscaley
     * becomes about 3.56.
     */
    private void scaleBackdrop() {
        if (backdropTexture == null) {
            return;
        }

        bgratio = backdropTexture.F() / (float) backdropTexture.C();
        bgscalex = 1;
        bgscaley = 1;
        if (bgratio > displayRatio) {
            bgscalex = displayRatio / bgratio;
        }
        bgscaley = (bgratio / displayRatio);
    }

    /**
     * @param rd
     * Spawns a trail drop at the position of the given drop and adds it to the trail list.
     */
    private RainDrop spawnStaticDroplet(RainDrop rd) {
        // The position is copied into a new Vector2 because setPosition(Vector2) keeps the
        // reference, and the trail must stay put while the drop moves on.
        RainDrop trail = new RainDrop(assetManager, true);
        trail.setRadius(rd.getRadius() * 0.9f);
        trail.setPosition(new Vector2(rd.getPosition().x, rd.getPosition().y));
        trails.add(trail);
        return trail;
    }

    /**
     * GRAVITY is a static field shared by all drops; after rotation it is normalised to unit
     * length and scaled to 0.01, and a zero reading stays zero because Vector2.nor() leaves a zero
     * vector unchanged.
     */
    private void updateGravity() {

        RainDrop.GRAVITY.x = i.a.a.g.d.a();
        RainDrop.GRAVITY.y = i.a.a.g.d.h();

        RainDrop.GRAVITY.mul(accelTransformMatrix);
        RainDrop.GRAVITY.nor();
        RainDrop.GRAVITY.scl(0.01f);

    }

    /**
     * Update the metaball structures - i.e. position and velocity
     */
    private void updateMetaBalls() {
        // At most one drop is added per frame until DROPLET_COUNT is reached; with size 5 and
        // oneCMX() at 100 the radius lands between 25 and 50 pixels, replacing the constructor's
        // random radius.
        if (droplets.size() < DROPLET_COUNT) {
            RainDrop r = new RainDrop(assetManager);
            r.setRadius(Tools.Rnd(DROPLET_SIZE * 0.5f, DROPLET_SIZE));
            r.setRadius(r.getRadius() * Tools.oneCMX() * 0.1f);
            r.setPosition(Tools.Rnd(0, camera.viewportWidth), Tools.Rnd(0, camera.viewportHeight));
            droplets.add(r);
        }

        for (RainDrop rd : droplets) {

            // Once heavy enough the drop flows down, swaying sideways along a sine wave, and leaves a trail
            if (rd.getWeight() > 0.01f) {
                // Weight starts at 0 and grows by 0.001 to 0.01 per update, so a drop begins
                // flowing after 2 to 11 frames. The sideways speed is sin(phase) times a random
                // fraction of oneCMX() * 0.1, and the phase steps by a random value between -0.2π
                // and 0.4π, drifting forward on average.
                float v = (float) Math.sin(rd.phase) * Tools.oneCMX() * Tools.Rnd(0,
                        DROPLET_AMPLITUDE) * amplitudeScale * rd.phaseAlterationSpeed;
                rd.phase += Tools.Rnd(-0.62831855f,
                        1.2566371f);

                rd.setVelocity(v, -DROPLET_FLOW_SPEED * rd.verticalSpeedScale);
                // One trail is spawned per frame per flowing drop; the previous newest trail is
                // re-parented to the new one, so each trail is drawn stretched toward the next
                // newer trail and the newest toward the drop.
                RainDrop staticdrop = spawnStaticDroplet(rd);
                staticdrop.parent = rd;
                if (rd.lastChild != null) {
                    rd.lastChild.parent = staticdrop;
                }
                rd.lastChild = staticdrop;
                staticdrop.despawnRadius = DROPLET_DESPAWN_PIXEL_RADIUS;
            }

            rd.update();

            // Lastly, destroy it if it's reached the end.
            if (rd.getPosition().y < -rd.getRadius()) {
                rd.dead = true;
            }
        }

        // dispose() unlinks the dead drop from its newest trail before the list drops it.
        for (int i = 0; i < droplets.size(); i++) {
            if (droplets.get(i).dead) {
                droplets.get(i).dispose();
                droplets.remove(i);
            }
        }

        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // list.
        Iterator<RainDrop> itr = trails.iterator();
        while (itr.hasNext()) {
            RainDrop trail = itr.next();

            if (trail.getRadius() > trail.despawnRadius) {
                // Shrinking by a random 0.9 to 1 per frame, about 45 frames take a 25-pixel trail
                // down to 2.5; at radius 25 with a 2.5 despawn radius, targetalpha is 0.9.
                trail.setRadius(trail.getRadius() * Tools.Rnd(0.9f, 1f));

                if (trail.decaytime == 0) {
                    trail.targetalpha = 1f - DROPLET_DESPAWN_PIXEL_RADIUS / trail.getRadius();
                }
            }

            trail.update();

            // Trails with decaytime 0 go once they shrink to despawnRadius; those with a positive
            // decaytime stay until that millisecond time passes.
            if (trail.getRadius() <= trail.despawnRadius && trail.decaytime == 0) {
                trail.dispose();
                itr.remove();
            } else if (trail.decaytime > 0 && System.currentTimeMillis() > trail.decaytime) {
                trail.dispose();
                itr.remove();
            }
        }
    }

    private void updateAnimConstants() {
    }

    /**
     * The matrix must exist before resize() rotates it, and the asset manager before loadAssets()
     * and any RainDrop.
     */
    public void create() {
        this.accelTransformMatrix = new Matrix3();
        this.accelTransformMatrix.idt();
        assetManager = new e();
        prefs = i.a.a.g.a.getPreferences("allprefs");
        initCamera();
        loadAssets();
        init();
    }

    /**
     * Also disposes the batch handed to the constructor, so the caller must not use it afterwards.
     */
    public void dispose() {
        if (fbo != null) fbo.dispose();
        if (backdropTexture != null) backdropTexture.dispose();
        postFXShader.dispose();
        particleEffect.dispose();
        batch.dispose();
        assetManager.dispose();
    }

    /**
     * Returns the smallest power of two from 1 to 4096 that covers the larger viewport side, e.g.
     * 1920 gives 2048; anything above 4096 falls back to 512.
     */
    public int getScreenTextureSize() {

        int size = (int) camera.viewportWidth;
        if (size < (int) camera.viewportHeight) {
            size = (int) camera.viewportHeight;
        }
        for (int n = 0; n < 13; n++) {
            if (Math.pow(2, n) >= size) {
                return (int) Math.pow(2, n);
            }
        }
        return 512;

    }

    public void onOffsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
                               int yPixelOffset) {
    }

    public void rain(k_2 batch, float delta) {
        if(!particleEffect.p()){
            particleEffect.g(batch, delta);
        }
    }

    /**
     * The simulation step runs before drawing so each frame shows the positions just computed.
     */
    public void render() {

        updateGravity();

        updateMetaBalls();


        fbo.p();

        // The buffer starts clear each frame.
        i.a.a.g.f.I(GL20.GL_COLOR_BUFFER_BIT);

        batch.w(camera.combined);
        batch.x(null);

        batch.g();

        rain(batch, i.a.a.g.b.g());

        for (RainDrop metaball_i : droplets) {
            metaball_i.draw(batch);
        }
        for (RainDrop metaball_i : trails) {
            metaball_i.draw(batch);
        }

        batch.r();

        fbo.v();

        // Draw the framebuffer to the screen through the post-processing shader
        batch.v(Color.WHITE);

        i.a.a.g.f.I(GL20.GL_COLOR_BUFFER_BIT);

        batch.w(camera.combined);
        batch.g();
        batch.x(postFXShader);

        // The u_backdrop uniform is set to 1, the same unit index passed to g(1), so both values
        // must change together.
        backdropTexture.g(1);

        postFXShader.S(shaderTextureLocation, 1);
        // Width and height uniforms are fixed at 1.0 regardless of the viewport.
        postFXShader.N(shaderWLocation, 1.0f);
        postFXShader.N(shaderHLocation, 1.0f);

        // Switching back to unit 0 lets the batch bind the framebuffer
        // texture without replacing the backdrop on unit 1.
        i.a.a.g.g.j(GL20.GL_TEXTURE0);

        batch.p(fbo.x(), xPos, camera.viewportHeight, camera.viewportWidth * OFFSET,
                -camera.viewportHeight);

        batch.x(null);

        batch.r();
    }

    /**
     * Matrix3 angles are in degrees; a 90-degree rotation in landscape adds another 90, giving
     * 180.
     */
    public void resize(int width, int height, l_2 texture) {
        if (camera != null) {
            camera.viewportWidth = width;
            camera.viewportHeight = height;
            camera.position.set(width / 2f, height / 2f, 0f);
            camera.update();
        }

        // Align accelerometer input with the screen rotation
        if (i.a.a.g.d.g() == 90) {
            this.accelTransformMatrix.setToRotation(90);
        } else if (i.a.a.g.d.g() == 270) {
            this.accelTransformMatrix.setToRotation(270);
        } else {
            this.accelTransformMatrix.idt();
        }

        // Landscape
        if (i.a.a.g.d.d() == Orientation.Landscape) {
            this.accelTransformMatrix.rotate(90);
        }

        backdropTexture = texture;
        xPos = 0f;
        // The float cast keeps the ratio fractional, e.g. 1080/1920 gives 0.5625 instead of 0.
        displayRatio = (float) width / height;
        updateAnimConstants();
        scaleBackdrop();
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * prepare() appends this name to build the fragment shader path, so it loads
     * raindrops/fluid.frag.
     */
    private String getSelectedShader() {
        return "fluid";
    }
}
