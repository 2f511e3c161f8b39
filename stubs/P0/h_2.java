// Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails: offer token and pricing phases.
package P0;

import java.util.ArrayList;

public final class h_2 {
    public final String a;
    public final Phases b = new Phases();

    /** One pricing phase per price, in order; the last is the recurring price. */
    public h_2(String offerToken, long... pricesMicros) {
        this.a = offerToken;
        for (long price : pricesMicros) {
            b.a.add(new g_2(price));
        }
    }

    // Stand-in for ProductDetails.PricingPhases.
    public static final class Phases {
        public final ArrayList a = new ArrayList();
    }
}
