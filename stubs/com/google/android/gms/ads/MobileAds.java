// Stand-in for the Mobile Ads SDK entry point: initialization completes at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    /** Told when initialization is done. */
    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once on the caller's thread, while the SDK calls back once its setup
        // finishes.
        listener.onInitializationComplete();
    }
}
