// Stand-in for the consent SDK's consent information update: it answers at once that no form is required
// and ads may be requested; for a finishing activity it fails.
package requests;

import android.app.Activity;

import config.DictionaryConfig;
import consent.ConsentComponents;
import consent.SyncState;
import core.AppHelper;
import messaging.PostedMessage;
import messaging.ReadyListener;

public class ConsentRequestTask implements Runnable {
    public final ConsentComponents manager;
    public final Activity host;
    public final DictionaryConfig params;
    public final AppHelper success;
    public final ReadyListener failure;

    public ConsentRequestTask(ConsentComponents manager, Activity host, DictionaryConfig params, AppHelper success,
                              ReadyListener failure, int kind, boolean unused) {
        this.manager = manager;
        this.host = host;
        this.params = params;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        if (this.host.isFinishing()) {
            this.failure.resetReady(new PostedMessage("The activity is finishing."));
            return;
        }
        SyncState state = (SyncState) this.manager.consentState.get();
        synchronized (state.lock) {
            state.requestParameters = this.params;
            state.ready = true;
            state.status = 2;
        }
        this.success.onConsentInfoUpdateSuccess();
    }
}
