package i.a.a.p.a;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.badlogic.gdx.Input.Orientation;
import com.badlogic.gdx.Input.Peripheral;

import java.util.HashSet;
import java.util.Set;

import i.a.a.i_2;
import i.a.a.j_2;

/**
 * Stand-in for the engine's Android live-wallpaper backend: its input (libGDX's AndroidInput).
 * Holds the input processor that r's engine sends touches to and the keys held (onKey presses
 * them: a wallpaper engine gets no key events); reads the accelerometer and, with config j, the
 * magnetic sensor through the service's SensorManager; reports the display's rotation.
 */
public class WallpaperInput implements i_2, SensorEventListener {

    j_2 processor;
    private final Context context;
    private final boolean compass;
    private final Set<Integer> keys = new HashSet<>();
    private final float[] accelerometer = new float[3];
    private final float[] magnetic = new float[3];

    WallpaperInput(Context context, c config) {
        this.context = context;
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accel = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor field = config.j ? sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) : null;
        if (accel != null)
            sensors.registerListener(this, accel, SensorManager.SENSOR_DELAY_GAME);
        if (field != null)
            sensors.registerListener(this, field, SensorManager.SENSOR_DELAY_GAME);
        compass = accel != null && field != null;
    }

    /** Presses (down) or releases a key, as a device's key event would. */
    public void onKey(int keycode, boolean down) {
        if (down)
            keys.add(keycode);
        else
            keys.remove(keycode);
        // Calls the processor at once; libGDX's AndroidInput queues events and hands them over at
        // the next frame.
        if (processor != null) {
            if (down)
                processor.keyDown(keycode);
            else
                processor.keyUp(keycode);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Copies the values as the sensor gives them; libGDX swaps x and y when the device's
        // natural orientation is landscape.
        float[] values = event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ? accelerometer : magnetic;
        System.arraycopy(event.values, 0, values, 0, 3);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void c(j_2 processor) {
        this.processor = processor;
    }

    @Override
    public boolean b(int keycode) {
        return keys.contains(keycode);
    }

    @Override
    public float a() {
        return accelerometer[0];
    }

    @Override
    public float h() {
        return accelerometer[1];
    }

    @Override
    public float e() {
        float[] rotation = new float[9];
        float[] orientation = new float[3];
        // Returns 0 when no rotation matrix can be built; libGDX keeps the last roll it worked
        // out.
        if (!SensorManager.getRotationMatrix(rotation, null, accelerometer, magnetic))
            return 0;
        SensorManager.getOrientation(rotation, orientation);
        return (float) Math.toDegrees(orientation[2]);
    }

    @Override
    public boolean f(Peripheral peripheral) {
        // The same answer for every peripheral; libGDX answers each one separately.
        return compass;
    }

    /** Surface.ROTATION_0..270 are 0..3. */
    @Override
    public int g() {
        DisplayManager displays = context.getSystemService(DisplayManager.class);
        return displays.getDisplay(Display.DEFAULT_DISPLAY).getRotation() * 90;
    }

    @Override
    public Orientation d() {
        boolean upright = g() % 180 == 0;
        int orientation = context.getResources().getConfiguration().orientation;
        if (upright && orientation == Configuration.ORIENTATION_LANDSCAPE
                || !upright && orientation == Configuration.ORIENTATION_PORTRAIT)
            return Orientation.Landscape;
        return Orientation.Portrait;
    }
}
