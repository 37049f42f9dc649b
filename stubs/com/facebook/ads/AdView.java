// Stand-in for the ad service's banner ad view (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called. An empty layout, so it takes no room.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
    }

    public void setAdListener(AdListener listener) {
    }
}
