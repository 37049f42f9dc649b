// Stand-in for the ad service's native ad listener (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
