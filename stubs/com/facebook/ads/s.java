// Stand-in for the ad service's native ad base (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads;

import android.content.Context;

public class s implements a_2 {
    public final com.facebook.ads.internal.w.d a;

    public s(Context context, String placementId) {
        this.a = new com.facebook.ads.internal.w.d(context, placementId);
    }

    public String c() {
        return a.a("call_to_action");
    }

    public enum b {
        ALL;

        public final com.facebook.ads.internal.w.c c_3 = com.facebook.ads.internal.w.c.ALL;
    }
}
