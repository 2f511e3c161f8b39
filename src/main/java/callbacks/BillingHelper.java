/*
 * Connects store purchases to the account server. The billing client's purchase callback passes
 * each purchase to verifyPurchase, which sends the saved login token and the purchase token
 * through AccountService; a ServiceAdapter receives the answer. recordSubscription saves the
 * recorded item and tells the current screen on the main thread. listener and productDetailsMap
 * are shared with other callbacks that set or fill them.
 */
package callbacks;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.dictionary.callbacks.BaseHelper;
import app.support.ServiceAdapter;
import billing.PlayBillingClient;
import com.android.billingclient.api.Purchase;

import java.util.HashMap;

/**
 * One per process (instance): owns the billing client and the fetched product details, sends each
 * purchase to the account server for verification, and reports to the current screen (listener).
 */
public class BillingHelper {
    public static BillingHelper instance;

    public final Application application;
    // The SubscriptionActivity shown last (a PurchaseListener), or null.
    public Object listener;
    public Object billingClient;
    // productId -> billing.ProductInfo
    public Object productDetailsMap = new HashMap();

    public BillingHelper(Application application) {
        this.application = application;
        this.billingClient = new PlayBillingClient(purchases -> {
            for (Purchase purchase : purchases) {
                verifyPurchase(purchase);
            }
        });
    }

    /** Asks the account server, with the signed-in user's token, to verify the purchase (ServiceAdapter kind 15). */
    private void verifyPurchase(Purchase purchase) {
        String token = application.getSharedPreferences("INFO_STORE", 0).getString("TOKEN", "");
        AccountService service = new AccountService(BaseHelper.getInstance());
        service.verifyPurchase(token, purchase.getPurchaseToken()).enqueue(new ServiceAdapter(this, purchase));
    }

    /** Stores the subscription the server recorded; the current screen shows it on the main thread. */
    public void recordSubscription(int subscriptionItem) {
        // apply updates the in-memory preferences at once, so a screen reading them after the
        // notification sees the new item.
        application.getSharedPreferences("INFO_STORE", 0).edit().putInt("SUBSCRIPTION_ITEM", subscriptionItem).apply();
        // The listener is read when the post runs, not now, so a screen that cleared it in the
        // meantime is skipped.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                ((PurchaseListener) listener).updateSubscriptionState(subscriptionItem);
            }
        });
    }

    public void logFailure(String where, String detail) {
        Log.w("BillingHelper", where + ": " + detail);
    }
}
