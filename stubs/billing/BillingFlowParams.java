// Stand-in for Play Billing's BillingFlowParams: what one purchase flow buys.
package billing;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    public boolean firstProductHasOffers;
    public ArrayList skuDetailsList;
    public boolean isOfferPersonalized;
    public String obfuscatedAccountId;
    public String obfuscatedProfileId;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    // The products to buy, ProductDetailsParams each.
    public List productDetailsParamsList;
}
