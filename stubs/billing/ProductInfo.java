// Stand-in for Play Billing's ProductDetails (also named P0.i_2): a product and its subscription offers.
package billing;

import java.util.List;

public final class ProductInfo {
    public final String productId;
    // Subscription offers, P0.h_2 each.
    public final List i;

    public ProductInfo(String productId, List offers) {
        this.productId = productId;
        this.i = offers;
    }

    /** The one-time purchase offer: the stand-in sells subscriptions only, which have none. */
    public P0.h_2 a() {
        return null;
    }

    /** The offers the purchase flow checks for. */
    public List f() {
        return i;
    }
}
