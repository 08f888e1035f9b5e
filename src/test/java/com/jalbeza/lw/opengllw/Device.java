/*
 * Test helper that sets up a wallpaper service on Robolectric and drives its engine as a device
 * would. The constructor makes the engine's create, surface, size and visibility calls in that
 * order, so a Device is already sized and shown once it is built. touch and tap feed motion events
 * to the engine, sense sends values to listeners of each sensor of a type, and run advances the
 * main looper so scheduled frames execute. field and listener read private or inherited fields by
 * reflection.
 */
package com.jalbeza.lw.opengllw;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;

/** Starts a wallpaper service as a device does, and touches, tilts and shows or hides it. */
class Device {

    final WallpaperService service;
    final WallpaperService.Engine engine;

    Device(Class<? extends WallpaperService> type, int width, int height) {
        service = Robolectric.setupService(type);
        engine = service.onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, 0, width, height);
        engine.onVisibilityChanged(true);
    }

    /** The settings the settings screen writes and the wallpaper reads. */
    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper-prefs", 0);
    }

    static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Lets the frames of that many milliseconds run. */
    static void run(int millis) {
        // idleFor moves the looper clock forward and runs the tasks that fall due in that span, so
        // frames and timed effects advance by that many milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * The down and the up share one position and, through touch, are stamped a moment apart with
     * no movement between them.
     */
    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    static void sense(int type, float... values) {
        // Only sensors that the shadow manager lists for the type get the event; if none are
        // listed, nothing is sent.
        for (Sensor sensor : sensors().getSensorList(type))
            shadowOf(sensors()).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /** The wallpaper's listener. */
    <T> T listener() {
        return field(service, "listener");
    }

    /** A field of the object, private or inherited. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object object, String name) {
        // The walk goes from the object's class up through each superclass and stops at null, so a
        // name no class declares ends in an AssertionError that names it. The unchecked cast lets
        // callers assign the result to any type; a wrong type fails at that assignment.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
