package com.camocode.android.crosspromo;

import android.app.Activity;
import android.preference.PreferenceCategory;

/**
 * Stand-in for the cross-promotion library's loader of recommended apps: there is no promotion
 * server here, so it adds nothing to the category.
 */
public class DownloadAdsRx {
    public DownloadAdsRx(PreferenceCategory category, Activity activity, AdLocations location) {
    }
}
