// Stand-in for the consent SDK's ConsentInformation: the consent state behind the privacy options and ad requests.
package consent;

import config.DictionaryConfig;

public class SyncState {
    public final Object lock = new Object();
    /** A valid consent response is held, so ads may be requested. */
    public boolean ready;
    public boolean retryInProgress;
    /** The app has requested a consent information update. */
    public boolean updateRequested;
    /** Privacy options requirement: 0 unknown, 1 required, 2 not required. */
    public int status;
    public DictionaryConfig requestParameters;
    public final ConsentComponents components;
    public final Bridge formSource;

    public SyncState(ConsentComponents components) {
        this.components = components;
        this.formSource = (Bridge) components.formManager.get();
    }

    public int getStatus() {
        synchronized (this.lock) {
            return this.status;
        }
    }

    public boolean isUpdateCalled() {
        synchronized (this.lock) {
            return this.updateRequested;
        }
    }

    public boolean canRequestAds() {
        synchronized (this.lock) {
            return this.ready;
        }
    }

    public void setRetryInProgress(boolean retryInProgress) {
        synchronized (this.lock) {
            this.retryInProgress = retryInProgress;
        }
    }

    public boolean isRetryInProgress() {
        synchronized (this.lock) {
            return this.retryInProgress;
        }
    }
}
