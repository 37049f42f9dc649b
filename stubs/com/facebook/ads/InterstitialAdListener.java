// Stand-in for the ad service's interstitial listener (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
