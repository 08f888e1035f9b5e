/*
 * Starts the live wallpaper service under Robolectric as a 1080x1920 device through the Device
 * helper. Each test first writes preferences, then starts the engine and drives it with touches,
 * sensor readings, surface and visibility changes, advancing time with run. It then reads the
 * listener's and managers' fields by name through field and checks what each effect did. Every
 * test that stores settings or adds sensors does so before start. RainDrop.GRAVITY is static, so
 * it is read through the class rather than through an instance.
 */
package com.jalbeza.lw.opengllw;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static com.jalbeza.lw.opengllw.Device.field;
import static com.jalbeza.lw.opengllw.Device.run;
import static com.jalbeza.lw.opengllw.Device.sense;
import static com.jalbeza.lw.opengllw.Device.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.view.Display;
import android.hardware.display.DisplayManager;
import android.view.Surface;

import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.jalbeza.lw.meadow.wallpaper.VideoWallpaperService;
import com.jalbeza.lw.opengllw.leaves.LeavesManager;
import com.jalbeza.lw.opengllw.particles.Particle;
import com.jalbeza.lw.opengllw.particles.ParticlesManager;
import com.jalbeza.lw.opengllw.raindrops.RainDrop;
import com.jalbeza.lw.opengllw.raindrops.RainDropManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import i.a.a.r.h_2;
import i.a.a.r.l_2;

/** The wallpaper service started as a device starts it, with settings as the settings screen stores them. */
@RunWith(RobolectricTestRunner.class)
public class OpenGLWallpaperTest {

    private static final int WIDTH = 1080, HEIGHT = 1920;

    private Device start() {
        return new Device(VideoWallpaperService.class, WIDTH, HEIGHT);
    }

    /**
     * Pairs alternate key and value. The literal "true" becomes a boolean, while any other value,
     * "false" included, is stored as a string. An odd count throws on the missing value. commit
     * writes synchronously, so the engine started next sees the values.
     */
    private static void store(String... pairs) {
        android.content.SharedPreferences.Editor editor = settings().edit();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1].equals("true"))
                editor.putBoolean(pairs[i], true);
            else
                editor.putString(pairs[i], pairs[i + 1]);
        }
        editor.commit();
    }

    /**
     * Registers the accelerometer and magnetic field sensors with the shadow sensor manager. Tests
     * that call sense run this before start.
     */
    private static void addSensors() {
        shadowOf(Device.sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(Device.sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    /** The world point of a screen pixel (y down) on the effects' camera. */
    private static int screenY(float worldY) {
        // Flips a y-up world coordinate into a y-down pixel row on the 1920-tall screen and
        // truncates it. World 0 gives row 1919, and world 1000.5 gives 918.5, truncated to 918.
        return (int) (HEIGHT - 1 - worldY);
    }

    @Test
    public void startsWithTheStoredBackgroundAndItsLandscapeTwin() {
        store("prefs_background", "wallpapers/wallpaper02.jpg");
        Device device = start();
        run(1000);
        OpenGLWallpaper wallpaper = device.listener();
        assertEquals("wallpapers/wallpaper02.jpg", field(wallpaper, "backgroundAsset"));
        assertEquals(360, ((l_2) field(wallpaper, "texture")).F());
        // Each frame draws the background through the whole ripple grid.
        assertEquals(121 * 96 * 6, ((h_2) field(field(wallpaper, "waterRipples"), "mesh")).drawn);

        // Swapping width and height to 1920x1080 is taken as landscape, which switches to the
        // wallpapers_land file of the same name.
        device.engine.onSurfaceChanged(null, 0, HEIGHT, WIDTH);
        run(100);
        assertEquals("wallpapers_land/wallpaper02.jpg", field(wallpaper, "backgroundAsset"));
        assertEquals(640, ((l_2) field(wallpaper, "texture")).F());
    }

    /**
     * Returns the largest absolute height, so a push up or down counts alike. An empty grid gives
     * 0.
     */
    private static float maxHeight(WaterRipples water) {
        float max = 0;
        for (float height : water.heights)
            max = Math.max(max, Math.abs(height));
        return max;
    }

    @Test
    public void withWaterOnTouchesRippleAndTheRipplesSpreadAndFade() {
        store("prefs_water", "true");
        Device device = start();
        OpenGLWallpaper wallpaper = device.listener();
        WaterRipples water = field(wallpaper, "waterRipples");
        Object camera = field(wallpaper, "camera");
        device.touch(ACTION_DOWN, WIDTH / 2, HEIGHT / 2);
        // Finds the lowest cell, keeping the first on ties; the touch must have pushed it below
        // rest.
        int pushed = 0;
        for (int i = 0; i < water.heights.length; i++)
            if (water.heights[i] < water.heights[pushed])
                pushed = i;
        assertTrue(water.heights[pushed] < 0);

        run(100);
        // Two and three entries further along the array have moved, so the disturbance spread
        // outward.
        assertTrue(Math.abs(water.heights[pushed + 2]) + Math.abs(water.heights[pushed + 3]) > 0);
        device.touch(android.view.MotionEvent.ACTION_UP, WIDTH / 2, HEIGHT / 2);
        // assertNotSame compares identity, so the camera must be a new object and not one that was
        // updated in place.
        assertNotSame("a tap rebuilds the grid camera", camera, field(wallpaper, "camera"));
        run(6000);
        // After a long run no cell is 0.01 or more from rest, so the ripples decayed.
        assertTrue(maxHeight(water) < 0.01f);
    }

    @Test
    public void withWaterOffTouchesLeaveTheWaterAtRest() {
        Device device = start();
        WaterRipples water = field(device.listener(), "waterRipples");
        // With prefs_water unset, a tap must leave every height exactly 0; the delta is 0.
        device.tap(WIDTH / 2, HEIGHT / 2);
        run(100);
        assertEquals(0, maxHeight(water), 0);
    }

    @Test
    public void rainDropsSpawnRunDownAndLeaveShrinkingTrails() {
        store("prefs_rain", "true", "prefs_rain_density", "small", "prefs_rain_speed", "normal",
                "prefs_rain_size", "medium");
        addSensors();
        Device device = start();
        RainDropManager rain = field(device.listener(), "rainDropManager");
        LinkedList<RainDrop> drops = field(rain, "droplets");
        LinkedList<RainDrop> trails = field(rain, "trails");
        run(1000);
        // A range rather than an exact count leaves room for whether one more spawn lands within
        // the first 1000.
        assertTrue(drops.size() >= 14 && drops.size() <= 15);
        // The rain effect falls from the top, across the whole width.
        g streaks = ((com.badlogic.gdx.graphics.g2d.f) field(rain, "particleEffect")).o().first();
        // The emitter's y equals HEIGHT, the top of the y-up world, and its spawn width's high max
        // equals the screen width.
        assertEquals(HEIGHT, streaks.o(), 0);
        assertEquals(WIDTH, streaks.k().f(), 0);
        List<RainDrop> before = new ArrayList<>(drops);
        float[] y = new float[before.size()];
        for (int i = 0; i < y.length; i++)
            y[i] = before.get(i).getPosition().y;
        run(300);
        // World y grows upward, so a drop that ran down has a smaller y. Drops removed in the
        // meantime are skipped.
        for (int i = 0; i < y.length; i++)
            if (drops.contains(before.get(i)))
                assertTrue(before.get(i).getPosition().y < y[i]);

        RainDrop trail = trails.getLast();
        float radius = trail.getRadius();
        run(200);
        assertTrue(trail.getRadius() < radius);
        run(10000);
        // After the trail has shrunk away it must be gone from the list.
        assertTrue(!trails.contains(trail));

        // Gravity follows the accelerometer, turned with the screen.
        sense(Sensor.TYPE_ACCELEROMETER, 3, 4, 0);
        run(20);
        // A reading of (3, 4) gives (0.006, 0.008): each axis times 0.002.
        assertEquals(0.006f, RainDrop.GRAVITY.x, 1e-5f);
        assertEquals(0.008f, RainDrop.GRAVITY.y, 1e-5f);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class)
                .getDisplay(Display.DEFAULT_DISPLAY)).setRotation(Surface.ROTATION_90);
        RuntimeEnvironment.setQualifiers("land");
        device.engine.onSurfaceChanged(null, 0, HEIGHT, WIDTH);
        run(20);
        // At a 90-degree rotation the same reading maps (x, y) to (-y, x), which gives (-0.008,
        // 0.006).
        assertEquals(-0.008f, RainDrop.GRAVITY.x, 1e-5f);
        assertEquals(0.006f, RainDrop.GRAVITY.y, 1e-5f);
    }

    @Test
    public void chosenLeavesFallAndATouchBlowsTheNearOnesAway() {
        store("prefs_leaves", "leaves/type1.pack,leaves/type3.pack", "prefs_leaves_quantity", "medium",
                "prefs_leaves_speed", "normal", "prefs_leaves_size", "medium");
        Device device = start();
        LeavesManager manager = field(device.listener(), "leavesManager");
        List<?> leaves = field(manager, "leaves");
        // Medium quantity expects 20 leaves, and the comma-separated preference is kept as the
        // list of two packs.
        assertEquals(20, leaves.size());
        assertEquals(Arrays.asList("leaves/type1.pack", "leaves/type3.pack"), field(manager, "types"));
        // Only the chosen packs are expected in the asset manager: type3 is present, and asking
        // for the unchosen type2 must throw GdxRuntimeException.
        assertNotNull(Assets.assetManager.r("leaves/type3.pack"));
        assertThrows(GdxRuntimeException.class, () -> Assets.assetManager.r("leaves/type2.pack"));

        run(100);
        Object leaf = inside(leaves);
        float x = field(leaf, "x"), y = field(leaf, "y");
        run(200);
        // A lower world y means the leaf fell.
        assertTrue((float) field(leaf, "y") < y);

        // A touch left of the leaf blows it right.
        x = field(leaf, "x");
        y = field(leaf, "y");
        // The touch lands 30 to the left of the leaf and 30 above it in world terms; screenY
        // converts y + 30 to a pixel row.
        device.touch(ACTION_DOWN, (int) x - 30, screenY(y + 30));
        run(200);
        // The leaf must then have moved right by more than 15.
        assertTrue((float) field(leaf, "x") > x + 15);
    }

    /** One inside the screen, away from its edges. */
    private static Object inside(List<?> items) {
        // Returns the first item within (100, 980) by x and (300, 1770) by y, so moves of a few
        // dozen pixels stay on screen. It fails the test when there is none.
        for (Object each : items) {
            float x = field(each, "x"), y = field(each, "y");
            if (x > 100 && x < WIDTH - 100 && y > 300 && y < HEIGHT - 150)
                return each;
        }
        throw new AssertionError("none inside");
    }

    @Test
    public void butterfliesFlyAndATouchSendsTheNearOnesAway() {
        store("prefs_butterflies", "butterflies/butterfly02.pack", "prefs_butterflies_quantity", "many",
                "prefs_butterflies_speed", "normal", "prefs_butterflies_size", "medium");
        Device device = start();
        List<?> butterflies = field(field(device.listener(), "butterfliesManager"), "butterflies");
        // Many butterflies means 10.
        assertEquals(10, butterflies.size());
        Object butterfly = inside(butterflies);
        float x = field(butterfly, "x"), y = field(butterfly, "y");
        run(100);
        assertTrue(Math.hypot((float) field(butterfly, "x") - x, (float) field(butterfly, "y") - y) > 5);

        x = field(butterfly, "x");
        y = field(butterfly, "y");
        // The touch lands 20 left of and 20 below the butterfly, about 28.3 away.
        device.touch(ACTION_DOWN, (int) x - 20, screenY(y - 20));
        run(100);
        // This is the distance from the touch point, which must have grown past 60.
        assertTrue(Math.hypot((float) field(butterfly, "x") - x + 20, (float) field(butterfly, "y") - y + 20) > 60);
    }

    @Test
    public void particlesDriftAndTouchesFireAndMoveTheTouchEffect() {
        store("prefs_particle", "true", "prefs_particle_quantity", "few", "prefs_particle_speed", "normal",
                "prefs_particle_size", "medium");
        Device device = start();
        ParticlesManager manager = field(device.listener(), "particlesManager");
        List<Particle> particles = field(manager, "particles");
        // "few" particles still means 10.
        assertEquals(10, particles.size());
        g drifting = field(particles.get(0), "particleEmitter");
        run(100);
        float x = drifting.n(), y = drifting.o();
        run(100);
        assertTrue(drifting.n() != x && drifting.o() != y);

        com.badlogic.gdx.graphics.g2d.f effect = field(manager, "particleEffect");
        g touchEmitter = field(manager, "particleEmitter");
        // The touch effect counts as complete before any touch; a touch restarts it, so afterwards
        // it must not be complete.
        assertTrue(effect.p());
        device.touch(ACTION_DOWN, 300, 400);
        assertEquals(300, touchEmitter.n(), 0);
        // Screen row 400 is world y 1519. The tolerance of 1 allows for the conversion.
        assertEquals(screenY(400) + 0f, touchEmitter.o(), 1);
        assertTrue(!effect.p());
        // Every particle within half a screen width (540) of the touch must head away from it
        // horizontally: dir is positive exactly when the particle is right of x 300.
        for (Particle particle : particles) {
            g emitter = field(particle, "particleEmitter");
            int dir = field(particle, "dir");
            if (Math.hypot(emitter.n() - 300, emitter.o() - touchEmitter.o()) < WIDTH / 2f)
                assertTrue(emitter.n() > 300 == dir > 0);
        }
        device.touch(ACTION_MOVE, 500, 600);
        assertEquals(500, touchEmitter.n(), 0);
    }

    @Test
    public void dragsScrollTheBackgroundWithinItsBounds() {
        Device device = start();
        WaterRipples water = field(device.listener(), "waterRipples");
        float start = water.posx;
        device.touch(ACTION_DOWN, WIDTH / 2, HEIGHT / 2);
        device.touch(ACTION_MOVE, WIDTH / 2 - 100, HEIGHT / 2);
        // A 100-pixel drag left moves posx by -0.5, that is 0.005 per pixel.
        assertEquals(start - 0.5f, water.posx, 1e-4f);
        // Repeating the same move keeps scrolling. 200 moves at 0.5 each (100) exceed the 39.5
        // span between the expected values, so -39.75 and -0.25 are where posx stops at each end.
        for (int i = 0; i < 200; i++)
            device.touch(ACTION_MOVE, WIDTH / 2 - 100, HEIGHT / 2);
        assertEquals(-39.75f, water.posx, 1e-3f);
        for (int i = 0; i < 200; i++)
            device.touch(ACTION_MOVE, WIDTH / 2 + 100, HEIGHT / 2);
        assertEquals(-0.25f, water.posx, 1e-3f);
    }

    @Test
    public void tiltScrollsTheBackgroundWithGyroscopeScrolling() {
        store("prefs_scrolling", "gyroscope");
        addSensors();
        Device device = start();
        WaterRipples water = field(device.listener(), "waterRipples");
        float start = water.posx;
        // With gyroscope scrolling, a tilt of +3 on x (with the field reading present) must scroll
        // posx more than 0.5 below its start within 160.
        sense(Sensor.TYPE_ACCELEROMETER, 3, 0, 9.5f);
        sense(Sensor.TYPE_MAGNETIC_FIELD, 0, 20, -40);
        run(160);
        assertTrue(water.posx < start - 0.5f);
        // The opposite tilt over twice the time must carry posx back past its start.
        sense(Sensor.TYPE_ACCELEROMETER, -3, 0, 9.5f);
        run(320);
        assertTrue(water.posx > start);
    }

    @Test
    public void settingsChangedWhileHiddenApplyWhenShownAgain() {
        store("prefs_leaves", "leaves/type1.pack", "prefs_leaves_quantity", "few",
                "prefs_leaves_speed", "normal", "prefs_leaves_size", "medium", "prefs_particle", "true");
        Device device = start();
        OpenGLWallpaper wallpaper = device.listener();
        run(100);
        // The batch, the grid mesh and the touch effect's first image are kept so that their
        // release can be checked after reshowing.
        k_2 batch = field(wallpaper, "spriteBatch");
        h_2 grid = field(field(wallpaper, "waterRipples"), "mesh");
        l_2 touchImage = ((com.badlogic.gdx.graphics.g2d.f) field(field(wallpaper, "particlesManager"),
                "particleEffect")).o().first().l().first().f();
        Object leaf = ((List<?>) field(field(wallpaper, "leavesManager"), "leaves")).get(0);
        // While hidden, time passes but the leaf must not move.
        device.engine.onVisibilityChanged(false);
        float y = field(leaf, "y");
        run(500);
        assertEquals(y, (float) field(leaf, "y"), 0);

        // The preferences change while the wallpaper is hidden. "Random" with "many" must give 30
        // leaves once it is shown again.
        store("prefs_leaves", "Random", "prefs_leaves_quantity", "many");
        device.engine.onVisibilityChanged(true);
        assertEquals(30, ((List<?>) field(field(wallpaper, "leavesManager"), "leaves")).size());
        // What is built anew is released first.
        assertTrue(batch.disposed && !((k_2) field(wallpaper, "spriteBatch")).disposed);
        // The old batch is disposed and the new one is not, which shows that reshowing replaced
        // the objects rather than reusing them.
        assertTrue(grid.disposed && touchImage.disposed);
    }
}
