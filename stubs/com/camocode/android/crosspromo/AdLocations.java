package com.camocode.android.crosspromo;

/**
 * Stand-in for the cross-promotion library's ad locations (there is no promotion server here):
 * only the one the settings screen names.
 */
public enum AdLocations {
    wallapaper_settings
}
