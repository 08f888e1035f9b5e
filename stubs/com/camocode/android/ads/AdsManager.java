package com.camocode.android.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the ad library's banner manager: there is no ad network here, so no banner ever
 * loads and the container stays hidden.
 */
public class AdsManager {
    /** The ad network's "no fill" error code. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public AdsManager(Activity activity) {
    }

    /** Reports that no ad loaded; the container is left as it is (hidden). */
    public void loadAdmobBanner(Activity activity, RelativeLayout container, AdListener listener) {
        listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
