// Stand-in for the push service's init builder (stubs/, see README): does nothing, uses no network.
package com.onesignal;

import android.content.Context;

public class aj {
    public static aj b(Context context) {
        return new aj();
    }

    public static void a(aj builder) {
    }
}
