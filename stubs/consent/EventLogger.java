// Stand-in for the measurement SDK's service holding the logger store.
package consent;

import logging.LogSource;

public class EventLogger implements LogSource {
    private final ConsentStore store = new ConsentStore();

    @Override
    public ConsentStore getStore() {
        return this.store;
    }
}
