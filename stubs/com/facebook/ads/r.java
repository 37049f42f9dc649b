// Stand-in for the ad service's native ad (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads;

import android.content.Context;

public class r extends s {
    public r(Context context, String placementId) {
        super(context, placementId);
    }
}
