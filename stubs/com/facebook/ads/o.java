// Stand-in for the ad service's interstitial listener (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads;

public interface o extends d {
    void d();

    void e();
}
