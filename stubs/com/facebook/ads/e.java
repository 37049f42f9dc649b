// Stand-in for the ad service's ad choices view (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class e extends View {
    public e(Context context, s ad, NativeAdLayout layout) {
        super(context);
    }
}
