// Stand-in for the ad service's ad listener (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads;

public interface d {
    void a();

    void a(a_2 ad);

    void a(c error);

    void b();
}
