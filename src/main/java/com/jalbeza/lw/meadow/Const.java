package com.jalbeza.lw.meadow;

/**
 * Marker implemented by the settings activity and the wallpaper service; it declares nothing, the
 * shared names live in com.jalbeza.lw.opengllw.Const.
 */
public interface Const {
}
