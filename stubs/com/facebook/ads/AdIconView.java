// Stand-in for the ad service's ad icon view (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdIconView extends MediaView {
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
