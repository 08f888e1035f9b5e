// Stand-in for the engine's BitmapFont (no GL here): only keeps its colour.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class c {
    public final Color color = new Color(Color.WHITE);

    /** Sets the colour. */
    public void r(Color color) {
        this.color.set(color);
    }

    /** Nothing to release: no GL here. */
    public void dispose() {
    }
}
