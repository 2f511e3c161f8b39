/*
 * Stores a product query's results in BillingHelper's shared map and gives the first result to the
 * subscription screen, if one is listening.
 */
package callbacks;

import android.os.Handler;
import android.os.Looper;

import billing.BillingResult;
import billing.ProductInfo;
import com.dalmedor.a_common.SubscriptionActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Receives a product details query's answer: stores each product by id in the helper's map and hands the
 * first to the listening screen on the main thread, which enables subscribing.
 */
public final class ProductDetailsHandler {
    public final BillingHelper helper;

    public ProductDetailsHandler(BillingHelper helper) {
        this.helper = helper;
    }

    public void onProductDetailsResponse(BillingResult result, List<ProductInfo> details) {
        // Both failure cases log the code and count and return, leaving the map and the screen
        // untouched.
        if (result.responseCode != 0 || details.isEmpty()) {
            helper.logFailure("queryProductDetails", "rc=" + result.responseCode + " count=" + details.size());
            return;
        }
        // A repeated productId replaces the earlier entry.
        for (ProductInfo info : details) {
            ((HashMap) helper.productDetailsMap).put(info.productId, info);
        }
        // The listener is read when the post runs on the main thread, and only the first product
        // reaches it.
        new Handler(Looper.getMainLooper()).post(() -> {
            Object listener = helper.listener;
            if (listener != null) {
                ((SubscriptionActivity) listener).productDetails = details.get(0);
            }
        });
    }
}
