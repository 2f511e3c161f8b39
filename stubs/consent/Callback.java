// Stand-in for the consent SDK's ConsentForm: it has no screen, so showing it ends at once with no error.
package consent;

import android.app.Activity;

import consentapi.FormDismissedListener;

public class Callback {
    public void show(Activity activity, FormDismissedListener listener) {
        CacheConfig.mainHandler.post(() -> listener.onDismissed(null));
    }
}
