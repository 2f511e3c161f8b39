/*
 * Logs the message of a consent form error once the form is dismissed; a null error is ignored.
 */
package app.dictionary.callbacks;

import android.util.Log;

import consentapi.FormDismissedListener;
import consentapi.FormError;

public final class ConsentFormErrorLogger implements FormDismissedListener {
    @Override
    public void onDismissed(FormError formError) {

        if (formError != null) {
            Log.d("form error", formError.message);
        }
    }
}
