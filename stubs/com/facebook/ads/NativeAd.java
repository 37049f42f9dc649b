// Stand-in for the ad service's native ad (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Does nothing here, where the real call makes the given views open the ad when clicked.
     */
    public void registerViewForInteraction(View view, MediaView media, MediaView icon, List<View> clickables) {
    }
}
