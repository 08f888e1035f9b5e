/*
 * Runs the live wallpaper and then its settings screen on Robolectric and prints what came of
 * each, asserting nothing. Settings given as -Dprefs_ system properties are written to the
 * "wallpaper-prefs" store before the service is set up. The engine then gets its create, surface,
 * size and visibility calls in the order a device makes them, is stepped by the main looper for a
 * second, gets a touch and a drag, and is hidden and destroyed before the settings activity is
 * built. The print and field helpers read the preference tree and private fields by reflection.
 */
package com.jalbeza.lw.meadow;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.jalbeza.lw.meadow.wallpaper.VideoWallpaperService;
import com.jalbeza.lw.meadow.wallpaper.WallpaperPreferenceActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device does, on Robolectric: the wallpaper on a 1080x1920 screen for a
 * second with a touch and a drag, then the settings screen; prints what came of each. Settings
 * may be given as -Dprefs_...=value (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Settings given as -Dprefs_...=value are stored first, as the settings screen stores them.
        SharedPreferences.Editor stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("wallpaper-prefs", 0).edit();
        // A prefs_ property whose value is exactly "true" or "false" is stored as a boolean, and
        // any other prefs_ value as a string. For example, -Dprefs_water=true becomes a boolean
        // and -Dprefs_leaves=None a string; properties without the prefix are skipped.
        for (String key : System.getProperties().stringPropertyNames()) {
            String value = System.getProperty(key);
            if (key.startsWith("prefs_") && (value.equals("true") || value.equals("false")))
                stored.putBoolean(key, Boolean.parseBoolean(value));
            else if (key.startsWith("prefs_"))
                stored.putString(key, value);
        }
        // commit writes synchronously, so the values are in the store before the service below is
        // set up.
        stored.commit();

        VideoWallpaperService service = Robolectric.setupService(VideoWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, 0, 1080, 1920);
        engine.onVisibilityChanged(true);
        int frames = 0;
        // Each pass runs the next scheduled main-looper task and counts it as one frame, until a
        // second of the looper's uptime has gone by.
        for (long end = SystemClock.uptimeMillis() + 1000; SystemClock.uptimeMillis() < end; frames++)
            shadowOf(Looper.getMainLooper()).runToNextTask();
        long now = SystemClock.uptimeMillis();
        // A down at the screen centre (540, 960), a move 140 pixels to the left and an up, all
        // with the same timestamp; idling 100 ms afterwards lets the tasks queued by them run.
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 540, 960, 0));
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 400, 960, 0));
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 400, 960, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        // listener may be declared by the service's class or by a superclass, which field searches
        // in turn.
        Object wallpaper = field(service, "listener");
        System.out.println("Wallpaper: " + frames + " frames drawn in a second, background "
                + field(wallpaper, "backgroundAsset"));
        // A null field prints as off, any other value as built.
        for (String effect : new String[] {"waterRipples", "rainDropManager", "leavesManager",
                "butterfliesManager", "particlesManager"})
            System.out.println("  " + effect + (field(wallpaper, effect) != null ? ": built" : ": off"));
        engine.onVisibilityChanged(false);
        engine.onDestroy();

        WallpaperPreferenceActivity settings =
                Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup().get();
        System.out.println("Settings screen:");
        print(settings.getPreferenceScreen(), "  ");
    }

    /**
     * Prints each preference's title, key and summary, adds "(disabled)" when it is disabled, and
     * recurses into groups with two more spaces of indent, so the output follows the screen's
     * nesting.
     */
    private static void print(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            System.out.println(indent + preference.getTitle() + " [" + preference.getKey() + "]: "
                    + preference.getSummary() + (preference.isEnabled() ? "" : " (disabled)"));
            if (preference instanceof PreferenceGroup)
                print((PreferenceGroup) preference, indent + "  ");
        }
    }

    /**
     * The search starts at the object's class and moves up one superclass at a time. The loop has
     * no end condition, so a name that no class declares ends in a NullPointerException once the
     * walk passes Object.
     */
    private static Object field(Object object, String name) throws Exception {
        for (Class<?> type = object.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
    }
}
