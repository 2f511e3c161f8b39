// Stand-in for the consent SDK's runnable that hands a form error (by code) to a dismiss listener.
package consent;

import consentapi.FormDismissedListener;
import consentapi.FormError;

public final class FormErrorNotifier implements Runnable {
    static final String[] MESSAGES = {
            "No consent information is held.",
            "No valid consent response has been received yet.",
            "The privacy options form is not required.",
            "The privacy options form is still loading. Try again later."};

    public final FormDismissedListener listener;
    public final int code;

    public FormErrorNotifier(FormDismissedListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        this.listener.onDismissed(new FormError(this.code, MESSAGES[this.code]));
    }
}
