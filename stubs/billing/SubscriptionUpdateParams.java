// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams: the purchase a new subscription replaces.
package billing;

public class SubscriptionUpdateParams {
    public final int kind;
    public String oldPurchaseToken;
    public int replacementMode;
    public String originalExternalTransactionId;

    public SubscriptionUpdateParams(int kind) {
        this.kind = kind;
    }
}
