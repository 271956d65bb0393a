/*
 * Stand-in for Facebook Audience Network's interstitial (an ad service, not rebuilt). It never
 * fills: isAdLoaded() is always false, so the app goes straight on to the next screen.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AbstractAdListener adListener) {
    }
}
