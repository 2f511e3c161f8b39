// Stand-in for the Mobile Ads SDK's logging util.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class I {
    public static void q(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
