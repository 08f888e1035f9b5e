/*
 * Builds a config object with two flags switched on and passes it, together with a
 * WallpaperListener, to the inherited initialize call when the application starts. The listener
 * ignores icon drops and preview changes and hands every offset change to OpenGLWallpaper's own
 * onOffsetChange.
 */
package com.jalbeza.lw.meadow.wallpaper;

import com.jalbeza.lw.meadow.Const;
import com.jalbeza.lw.opengllw.OpenGLWallpaper;

import i.a.a.p.a.a0;
import i.a.a.p.a.c;
import i.a.a.p.a.r;

/**
 * Live wallpaper service that hosts the OpenGL wallpaper listener.
 */
public class VideoWallpaperService extends r
implements Const{
	@Override
    public void onCreateApplication() {
        super.onCreateApplication();
        c cfg = new c();
        cfg.h = true;
        cfg.j = true;
        initialize(new WallpaperListener(), cfg);
    }
	
	public static class WallpaperListener extends OpenGLWallpaper
	implements a0 {
		
		@Override
		public void iconDropped(int x, int y) {
		}

		@Override
		public void previewStateChange(boolean isPreview) {
		}
		
		@Override
		public void offsetChange(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {

			// Passes all six values through unchanged and in the same order.
			super.onOffsetChange(xOffset,  yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);

		}
	}
}
