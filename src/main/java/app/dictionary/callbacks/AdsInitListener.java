/*
 * Only logs: the constructor logs the kind it is given and onInitializationComplete logs that the
 * ads SDK finished; nothing else is started or stored.
 */
package app.dictionary.callbacks;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;

/** Kind 0: notes that the ads SDK is ready; the banner is requested by loadAdMobBanner itself. */
public final class AdsInitListener implements MobileAds.OnInitializationCompleteListener {
    public AdsInitListener(int kind) {
        Log.d("admob", "initializing, kind " + kind);
    }

    @Override
    public void onInitializationComplete() {
        Log.d("admob", "initialized");
    }
}
