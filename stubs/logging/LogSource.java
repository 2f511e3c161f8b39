// Stand-in for the measurement SDK's source of the logger store.
package logging;

import consent.ConsentStore;

public interface LogSource {
    ConsentStore getStore();
}
