// Stand-in for the ad service's interstitial ad (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads;

import android.content.Context;

public class l {
    public com.facebook.ads.internal.d.f a_4;

    public l(Context context, String placementId) {
        this.a_4 = new com.facebook.ads.internal.d.f();
    }

    public void a(o listener) {
    }

    public void a() {
    }

    public void b() {
    }
}
