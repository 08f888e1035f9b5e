/*
 * Hosts two listeners in small test services and checks them through Device. ShaderService
 * initializes with an OpenGLShaderProgram for "water" and a c whose h is set; SpriteService
 * initializes with a SpriteAnimation and a default c. The first test checks elapsed time, the
 * triangles drawn each frame, how a touch is recorded and how a bad shader fails. The second holds
 * keys through the WallpaperInput in g.d and checks the camera's zoom and position after runs of
 * the looper.
 */
package com.jalbeza.lw.opengllw;

import static com.jalbeza.lw.opengllw.Device.field;
import static com.jalbeza.lw.opengllw.Device.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.utils.GdxRuntimeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import i.a.a.FileHandle;
import i.a.a.g;
import i.a.a.p.a.WallpaperInput;
import i.a.a.p.a.c;
import i.a.a.p.a.r;
import i.a.a.r.i_2;

/** The two listeners offered to a caller, hosted by a service as the wallpaper is. */
@RunWith(RobolectricTestRunner.class)
public class EngineListenersTest {

    public static class ShaderService extends r {
        @Override
        public void onCreateApplication() {
            c config = new c();
            config.h = true;
            initialize(new OpenGLShaderProgram("water"), config);
        }
    }

    public static class SpriteService extends r {
        @Override
        public void onCreateApplication() {
            initialize(new SpriteAnimation(), new c());
        }
    }

    @Test
    public void shaderProgramDrawsEachFrameAndATouchSetsTheMouse() {
        Device device = new Device(ShaderService.class, 720, 1280);
        OpenGLShaderProgram program = device.listener();
        run(1000);
        // After one second of frames the elapsed time must be within 0.05 of 1, and the mesh must
        // have drawn 6 vertices, which is two triangles.
        assertEquals(1f, program.elapsedTime, 0.05f);
        assertEquals("two triangles a frame", 6, program.mesh.drawn);
        // The touch's screen coordinates must reach mx and my unchanged.
        device.touch(MotionEvent.ACTION_DOWN, 100, 200);
        assertEquals(100, program.mx);
        assertEquals(200, program.my);

        // A shader without main fails to compile: the error carries the log.
        g.e = path -> new FileHandle(null, path) {
            @Override
            public String o() {
                return "void none() {}";
            }
        };
        GdxRuntimeException error = assertThrows(GdxRuntimeException.class,
                () -> OpenGLShaderProgram.createMeshShader("water"));
        assertTrue(error.getMessage(), error.getMessage().contains("main"));
    }

    @Test
    public void heldKeysZoomAndPanWithinTheWorld() {
        SpriteAnimation animation = new Device(SpriteService.class, 1080, 1920).listener();
        i_2 camera = field(animation, "cam");
        WallpaperInput keys = (WallpaperInput) g.d;
        // A key is held with onKey(code, true) and released with onKey(code, false), and each run
        // between those calls lets frames apply the held key.
        keys.onKey(29, true);
        run(2000);
        // Holding 29 for two seconds must leave the zoom at 100/30, about 3.3333, within 1e-4;
        // holding 45 for half a second afterwards must bring it below 3.
        assertEquals(100f / 30, camera.zoom, 1e-4f);
        keys.onKey(29, false);
        keys.onKey(45, true);
        run(500);
        assertTrue(camera.zoom < 3);
        keys.onKey(45, false);

        keys.onKey(22, true);
        run(3000);
        // After three seconds of holding 22, the camera's x plus half the zoomed viewport width
        // must equal 100. After holding 20, its y must equal half the zoomed viewport height.
        assertEquals(100 - camera.viewportWidth * camera.zoom / 2, camera.position.x, 0.1f);
        keys.onKey(22, false);
        keys.onKey(20, true);
        run(3000);
        assertEquals(camera.viewportHeight * camera.zoom / 2, camera.position.y, 0.1f);
    }
}
