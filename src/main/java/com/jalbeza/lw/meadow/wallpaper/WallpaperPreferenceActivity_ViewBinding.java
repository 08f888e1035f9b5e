/*
 * Sets the activity's bannerContainer field to the view with that id, searched under the window's
 * decor view unless a source view is given, and fails if the view is missing or isn't a
 * RelativeLayout. unbind clears both the field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.jalbeza.lw.meadow.wallpaper;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbeza.lw.meadow.R;

public class WallpaperPreferenceActivity_ViewBinding implements Unbinder {
  private WallpaperPreferenceActivity target;

  public WallpaperPreferenceActivity_ViewBinding(WallpaperPreferenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WallpaperPreferenceActivity_ViewBinding(WallpaperPreferenceActivity target, View source) {
    this.target = target;

    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WallpaperPreferenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerContainer = null;
  }
}
