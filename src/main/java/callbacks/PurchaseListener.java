/*
 * BillingHelper calls it on the main thread with the item the server recorded.
 */
package callbacks;

/**
 * The screen BillingHelper reports to: it shows the subscription once the account server has recorded it.
 */
public interface PurchaseListener {
    void updateSubscriptionState(int subscriptionItem);
}
