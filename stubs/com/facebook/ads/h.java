// Stand-in for the ad service's banner ad view (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class h extends View {

    public h(Context context, String placementId, g size) {
        super(context);
    }

    public void a() {
    }

    public void setAdListener(d listener) {
    }
}
