/*
 * After the consent form closes, logs any form error, then loads the AdMob banner whenever the ad
 * loader allows ad requests, whether or not the form failed.
 */
package app.dictionary.callbacks;

import android.util.Log;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

import consentapi.FormDismissedListener;
import consentapi.FormError;

public final class ConsentFormDismissListener implements FormDismissedListener {

    public final DictionaryActivityPagerAAAB activity;

    public ConsentFormDismissListener(DictionaryActivityPagerAAAB activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed(FormError formError) {
        if (formError != null) {
            Log.w("UMP", String.format("%s: %s", formError.code, formError.message));
        }

        if ( this.activity.adLoader.canRequestAds()) {
            this.activity.loadAdMobBanner();
        }
    }
}
