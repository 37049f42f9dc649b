// Stand-in for the ad service's native ad request listener (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads.internal.w;

public class d$1 {

    public d$1(d owner) {
    }
}
