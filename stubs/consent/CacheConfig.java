// Stand-in for the consent SDK's main-thread utilities: the default cache spec, the main handler and its check.
package consent;

import android.os.Handler;
import android.os.Looper;

import caching.CacheSpec;

public final class CacheConfig {
    public static final CacheSpec defaultSpec = new CacheSpec();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
