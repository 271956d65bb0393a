/* Stand-in for Facebook Audience Network's ad listener (an ad service, not rebuilt): never called. */
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
    }
}
