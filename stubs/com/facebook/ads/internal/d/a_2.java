// Stand-in for the ad service's interstitial ad state (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads.internal.d;

public class a_2 {
    public boolean b_3;
    public a a_4 = a.IDLE;

    public enum a {
        IDLE,
        LOADED
    }
}
