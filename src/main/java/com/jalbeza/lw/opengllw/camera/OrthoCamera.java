package com.jalbeza.lw.opengllw.camera;

import i.a.a.g;
import i.a.a.r.i_2;

/**
 * Orthographic camera over the whole screen, one world unit a pixel, y up.
 */
public class OrthoCamera extends i_2 {

    public void resize() {
        setToOrtho(false, g.b.getWidth(), g.b.getHeight());
    }
}
