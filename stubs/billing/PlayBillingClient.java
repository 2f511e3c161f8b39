// Stand-in for the Play Billing client : answers unpaid; only reportPurchase, a test's call, pays.
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import callbacks.ProductDetailsHandler;
import com.android.billingclient.api.Purchase;
import core.AppHelper;
import params.ProductQueryParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public final class PlayBillingClient {
    // The one product the stand-in store sells, with a plain monthly offer and a cheaper promotional one.
    static final String MONTHLY_ID = "com.example.en_ko.pro.monthly";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Consumer<List<Purchase>> purchasesListener;
    private boolean ready;
    /** The product and offer of the flow launched last; null when none waits for payment. */
    public ProductDetailsParams launchedProduct;

    public PlayBillingClient(Consumer<List<Purchase>> purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public boolean isReady() {
        return ready;
    }

    /** Connects later, on the main thread, and tells the listener (kind 11) setup finished OK. */
    public void startConnection(AppHelper listener) {
        // Setup always succeeds here; Play Billing's startConnection may report an error code, and
        // later a disconnect.
        handler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(0);
        });
    }

    /** Answers later with the details of the requested products the store sells. */
    public void queryProductDetails(AppHelper query, ProductDetailsHandler detailsHandler) {
        List details = new ArrayList();
        for (ProductRequest request : (List<ProductRequest>) ((ProductQueryParams) query.payload).productList) {
            if (MONTHLY_ID.equals(request.productId) && "subs".equals(request.productType)) {
                details.add(new ProductInfo(MONTHLY_ID, List.of(new SubscriptionOfferDetails("monthly-base", 4900000L),
                        new SubscriptionOfferDetails("monthly-promo", 0L, 3900000L))));
            }
        }
        handler.post(() -> detailsHandler.onProductDetailsResponse(new BillingResult(ready ? 0 : -1), details));
    }

    /** Opens the purchase flow: 0 when connected (the flow then waits for payment), else -1 (disconnected). */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams flowParams) {
        if (!ready) {
            return new BillingResult(-1);
        }
        // No purchase screen opens here, whereas Play Billing's launchBillingFlow starts its own
        // billing activity.
        launchedProduct = (ProductDetailsParams) flowParams.productDetailsParamsList.get(0);
        return new BillingResult(0);
    }

    /** A test's call: the launched flow is paid, and the purchase goes to the purchases listener. */
    public void reportPurchase(String purchaseToken) {
        if (launchedProduct == null) {
            throw new IllegalStateException("No purchase flow was launched.");
        }
        launchedProduct = null;
        // The listener gets no BillingResult here, unlike Play Billing's PurchasesUpdatedListener.
        purchasesListener.accept(Collections.singletonList(new Purchase(purchaseToken)));
    }
}
