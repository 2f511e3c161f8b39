// Stand-in for the consent SDK's ConsentInformation as the main screen names it (consent.SyncState):
// d is the lock, f "an update was requested", h the request parameters, b the component.
package V1;

import config.DictionaryConfig;
import consent.SyncState;

public final class Q_2 extends SyncState {
    public final Object d = this.lock;
    public final c b;
    public boolean f;
    public DictionaryConfig h;

    public Q_2(c b) {
        super(b);
        this.b = b;
    }

    @Override
    public boolean isUpdateCalled() {
        synchronized (this.d) {
            return this.f;
        }
    }

    public boolean canRequestAds() {
        synchronized (this.d) {
            return this.ready;
        }
    }
}
