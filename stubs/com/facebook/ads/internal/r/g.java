// Stand-in for the ad service's ad template (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads.internal.r;

public enum g {
    NATIVE_UNKNOWN
}
