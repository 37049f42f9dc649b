// Stand-in for the ad service's media cache flag (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads.internal.w;

public enum c {
    NONE,
    ALL
}
