// Stand-in for the ad service's interstitial controller state (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads.internal.d;

public class f {
    public a_2 f;
    public a_2 d = new a_2();
}
