// Stand-in for the ad service's native ad internal state (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads.internal.w;

import android.content.Context;
import android.view.View;

import com.facebook.ads.MediaView;
import com.facebook.ads.s$2;

import java.util.List;

public class d {
    public Context a_4;
    public String b_3;
    public s$2 c_3;
    public com.facebook.ads.internal.c.f d_3;
    public boolean e;
    public com.facebook.ads.internal.r.g g_3 = com.facebook.ads.internal.r.g.NATIVE_UNKNOWN;
    public c m;
    public com.facebook.ads.internal.b.s.a n;
    public String o;

    public d(Context context, String placementId) {
        this.a_4 = context;
        this.b_3 = placementId;
    }

    public void m() {
    }

    public String a(String key) {
        return null;
    }

    public String f() {
        return null;
    }

    public boolean c() {
        return false;
    }

    public void a(View view, MediaView media, List<View> clickables) {
    }
}
