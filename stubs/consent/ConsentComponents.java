// Stand-in for the consent SDK's per-app component: the form manager, the consent information and the request executor.
package consent;

import android.content.Context;

import java.util.concurrent.Executor;

import V1.c;

public class ConsentComponents {
    static ConsentComponents instance;

    public final Context app;
    public final LazyProvider formManager =
            new LazyProvider(() -> new Bridge(Callback::new, CacheConfig.defaultSpec));
    /** The consent information once the app has asked for it (V1.c.y), else null. */
    public final LazyProvider consentState = new LazyProvider(() -> ((c) this).y.value);
    public final Executor executor = CacheConfig.mainHandler::post;

    protected ConsentComponents(Context app) {
        this.app = app;
    }

    /** One component per application. */
    public static synchronized ConsentComponents get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new c(app);
        }
        return instance;
    }
}
