// Stand-in for the engine's BitmapFont (no GL here): only keeps its colour.
package com.badlogic.gdx.graphics.g2d;

import i.a.a.r.b;

public class c {
    public final b color = new b(1, 1, 1, 1);

    /** Sets the colour. */
    public void r(b color) {
        this.color.a = color.a;
        this.color.b = color.b;
        this.color.c = color.c;
        this.color.d = color.d;
    }

    /** Nothing to release: no GL here. */
    public void dispose() {
    }
}
