// Stand-in for the consent SDK's per-app component: the form manager, the consent information and the request executor.
package consent;

import android.content.Context;

import java.util.concurrent.Executor;

public class ConsentComponents {
    static ConsentComponents instance;

    public final Context app;
    public final LazyProvider formManager =
            new LazyProvider(() -> new Bridge(Callback::new, CacheConfig.defaultSpec));
    /** Makes the consent information when the app first asks for it. */
    public final LazyProvider consentInformation = new LazyProvider(() -> new SyncState(this));
    /** The consent information once the app has asked for it, else null. */
    public final LazyProvider consentState = new LazyProvider(() -> this.consentInformation.value);
    public final Executor executor = CacheConfig.mainHandler::post;

    public ConsentComponents(Context app) {
        this.app = app;
    }

    /** One component per application. */
    public static synchronized ConsentComponents get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new ConsentComponents(app);
        }
        return instance;
    }
}
