// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams: the product and offer to buy.
package P0;

import billing.ProductInfo;
import com.google.android.gms.internal.ads.Uj;

public final class c {
    public final ProductInfo a;
    public final String b;

    public c(Uj builder) {
        this.a = builder.t;
        this.b = builder.u;
    }
}
