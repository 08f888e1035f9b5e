package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: there is no ad network here. Only the two callbacks
 * the settings screen overrides; both do nothing.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
