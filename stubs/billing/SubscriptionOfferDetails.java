// Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails: offer token and pricing phases.
package billing;

import java.util.ArrayList;

public final class SubscriptionOfferDetails {
    public final String offerToken;
    public final PricingPhases pricingPhases = new PricingPhases();

    /** One pricing phase per price, in order; the last is the recurring price. */
    public SubscriptionOfferDetails(String offerToken, long... pricesMicros) {
        this.offerToken = offerToken;
        for (long price : pricesMicros) {
            pricingPhases.pricingPhaseList.add(new PricingPhase(price));
        }
    }

    // Stand-in for ProductDetails.PricingPhases.
    public static final class PricingPhases {
        public final ArrayList pricingPhaseList = new ArrayList();
    }
}
