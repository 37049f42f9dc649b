// Stand-in for the ad service's ad request controller (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads.internal.c;

import android.content.Context;

import com.facebook.ads.internal.w.d$1;

public class f {

    public f(Context context, a params) {
    }

    public void a(d$1 listener) {
    }

    public void b(String extra) {
    }
}
