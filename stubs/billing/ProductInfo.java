// Stand-in for Play Billing's ProductDetails: a product and its subscription offers.
package billing;

import java.util.List;

public final class ProductInfo {
    public final String productId;
    // SubscriptionOfferDetails each.
    public final List subscriptionOfferDetails;

    public ProductInfo(String productId, List offers) {
        this.productId = productId;
        this.subscriptionOfferDetails = offers;
    }

    /** The one-time purchase offer: the stand-in sells subscriptions only, which have none. */
    public SubscriptionOfferDetails getOneTimePurchaseOfferDetails() {
        return null;
    }

    public List getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }
}
