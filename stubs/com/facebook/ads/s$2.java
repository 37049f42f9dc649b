// Stand-in for the ad service's native ad listener wrapper (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads;

public class s$2 {

    public s$2(s ad, t listener) {
    }
}
