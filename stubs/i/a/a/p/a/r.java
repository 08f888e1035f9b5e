package i.a.a.p.a;

import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationListener;

import i.a.a.FileHandle;
import i.a.a.GL;
import i.a.a.Graphics;
import i.a.a.a;
import i.a.a.g;
import i.a.a.j_2;
import i.a.a.m_2;

/**
 * Stand-in for the engine's Android live-wallpaper backend (libGDX's AndroidLiveWallpaperService
 * and its engine). initialize fills i.a.a.g for this service; the engine drives the listener as
 * a device would: first surface -> onCreateApplication() once, create(), resize(); visible ->
 * resume() and render() every 16 ms on the main looper; hidden -> pause(); touches -> the input
 * processor; destroyed -> pause(), dispose(). It never calls isPreview() or
 * getDesiredMinimumWidth().
 */
public abstract class r extends WallpaperService {

    /** The service that called initialize last: Preferences kept in a static field read its files. */
    private static r current;
    private ApplicationListener listener;
    private c config;
    private WallpaperInput input;
    private boolean applicationCreated;
    private boolean created;
    private boolean running;
    private int width;
    private int height;
    private float delta;
    private long lastFrame;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            delta = (now - lastFrame) / 1000f;
            lastFrame = now;
            listener.render();
            handler.postDelayed(this, 16);
        }
    };

    public void onCreateApplication() {
    }

    public void initialize(ApplicationListener listener, c config) {
        current = this;
        this.listener = listener;
        this.config = config;
        input = new WallpaperInput(this, config);
        g.a = new a() {
            private int logLevel = 2;

            @Override
            public m_2 getPreferences(String name) {
                return new m_2(() -> current.getSharedPreferences(name, MODE_PRIVATE));
            }

            @Override
            public ApplicationType getType() {
                return ApplicationType.Android;
            }

            @Override
            public void log(String tag, String message) {
                if (logLevel >= 2)
                    Log.i(tag, message);
            }

            @Override
            public void setLogLevel(int level) {
                logLevel = level;
            }
        };
        g.b = new Graphics() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public float g() {
                return delta;
            }

            @Override
            public float a() {
                return getResources().getDisplayMetrics().density;
            }
        };
        g.d = input;
        g.e = path -> new FileHandle(getAssets(), path);
        g.f = g.g = new GL();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (input != null)
            ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(input);
    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    private class WallpaperEngine extends Engine {

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            super.onSurfaceChanged(holder, format, w, h);
            boolean resized = w != width || h != height;
            width = w;
            height = h;
            if (!applicationCreated) {
                applicationCreated = true;
                onCreateApplication();
            }
            if (!created) {
                created = running = true;
                resized = true;
                listener.create();
            }
            if (resized)
                listener.resize(w, h);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (!created)
                return;
            handler.removeCallbacks(frame);
            if (visible) {
                if (!running)
                    listener.resume();
                running = true;
                lastFrame = SystemClock.uptimeMillis();
                handler.postDelayed(frame, 16);
            } else if (running) {
                running = false;
                listener.pause();
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            j_2 processor = input == null ? null : input.processor;
            if (processor == null || !config.h)
                return;
            int index = event.getActionIndex();
            int pointer = event.getPointerId(index);
            int x = (int) event.getX(index);
            int y = (int) event.getY(index);
            switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                processor.touchDown(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++)
                    processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                processor.touchUp(x, y, pointer, 0);
                break;
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
                float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            if (created && listener instanceof a0)
                ((a0) listener).offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep,
                        xPixelOffset, yPixelOffset);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            handler.removeCallbacks(frame);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(frame);
            if (!created)
                return;
            if (running)
                listener.pause();
            listener.dispose();
            // A later engine creates the listener again (onCreateApplication stays once).
            created = running = false;
        }
    }
}
