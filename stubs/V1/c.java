// Stand-in for the consent SDK's per-app component as the main screen names it (consent.ConsentComponents):
// y provides the consent information, u runs the update requests.
package V1;

import android.content.Context;

import java.util.concurrent.Executor;

import consent.ConsentComponents;

public final class c extends ConsentComponents {
    public final M_2 y = new M_2(() -> new Q_2(this));
    public final Executor u = this.executor;

    public c(Context app) {
        super(app);
    }

    public static c c(Context context) {
        return (c) ConsentComponents.get(context);
    }
}
