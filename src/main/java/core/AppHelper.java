/*
 * A small multipurpose holder whose behaviour depends on how it was built. payload and kind are
 * fixed at construction, while config and portBoundary are set later by whoever needs them. Each
 * callback casts payload to the type its kind expects, so calling one on a holder of another kind
 * fails with ClassCastException.
 */
package core;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

import callbacks.BillingHelper;
import com.dalmedor.a_common.SubscriptionActivity;
import consent.SyncState;

/**
 * One holder serving several roles, chosen by kind. AppHelper.instance carries the app's config; kind 11
 * waits for the billing client's setup, kind 18 hears that a consent update retry succeeded, kind 2
 * holds a web message port; the single-argument form just wraps its payload.
 */
public class AppHelper {
    public static AppHelper instance;
    /**
     * A separate kind-0 holder with no payload, not the same object as instance.
     */
    public static final AppHelper DEFAULT = new AppHelper(0, false);

    public final int kind;
    public final Object payload;
    public Object config;
    public WebMessagePortBoundaryInterface portBoundary;

    public AppHelper(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    public AppHelper(Object payload) {
        this(payload, 0);
    }

    /**
     * The boolean is ignored, and the payload is null.
     */
    public AppHelper(int kind, boolean unused) {
        this(null, kind);
    }

    /**
     * Kind 11: a successful setup (code 0) starts the purchase on the helper's current listener.
     */
    public void onBillingSetupFinished(int responseCode) {
        Object listener = ((BillingHelper) this.payload).listener;
        // A nonzero code, or no current screen, means nothing happens.
        if (responseCode == 0 && listener != null) {
            ((SubscriptionActivity) listener).launchPurchase();
        }
    }

    /**
     * Kind 18: the retried consent update is done, so a later tap may retry again.
     */
    public void onConsentInfoUpdateSuccess() {
        ((SyncState) this.payload).setRetryInProgress(false);
    }
}
