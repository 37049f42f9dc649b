// Stand-in for the ad service's banner ad size (stubs/, see README): never loads or shows an ad, uses no network; listeners are never called.
package com.facebook.ads;

public class AdSize {
    /**
     * Carries no width or height here, unlike the real 50-dp-high banner size.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
