// Stand-in for the ad service's media cache setting (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads.internal.b.s;

public enum a {
    NONE
}
