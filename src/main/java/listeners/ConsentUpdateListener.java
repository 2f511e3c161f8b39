/*
 * Consent-success callback that takes the activity from the inherited payload and builds one
 * dismiss listener. It then either hands that listener to the cached consent form or calls it at
 * once with null, so the follow-up after the form runs on both paths.
 */
package listeners;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

import app.dictionary.callbacks.ConsentFormDismissListener;
import consent.Bridge;
import consent.Callback;
import consent.ConsentComponents;
import core.AppHelper;

/**
 * Hears that the consent information update succeeded (kind 3; the payload is the main screen). A loaded
 * consent form is shown; without one the dismiss listener runs at once, which loads the banner when ads
 * may be requested.
 */
public final class ConsentUpdateListener extends AppHelper {

    public ConsentUpdateListener(DictionaryActivityPagerAAAB activity, int kind) {
        super(activity, kind);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        DictionaryActivityPagerAAAB activity = (DictionaryActivityPagerAAAB) this.payload;
        ConsentFormDismissListener dismissListener = new ConsentFormDismissListener(activity);
        // The form is reached through the activity's consent components, then the form manager,
        // the Bridge and its cachedForm; each cast throws ClassCastException if the held object
        // has another type.
        Callback form = (Callback) ((Bridge) ConsentComponents.get(activity).formManager.get()).cachedForm.get();
        if (form != null) {
            form.show(activity, dismissListener);
        } else {
            dismissListener.onDismissed(null);
        }
    }
}
