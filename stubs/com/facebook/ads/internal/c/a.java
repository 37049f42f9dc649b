// Stand-in for the ad service's ad request params (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads.internal.c;

public class a {
    public com.facebook.ads.internal.w.c j;
    public String e;

    public a(String placementId, com.facebook.ads.internal.r.g template, com.facebook.ads.internal.r.b type,
            String extra) {
    }
}
