// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder.
package billing;

/**
 * Fields are set directly and nothing is checked, unlike Play Billing's builder, whose build()
 * throws when product details are missing.
 */
public final class ProductDetailsParamsBuilder {
    public final int kind;
    public ProductInfo productDetails;
    public String offerToken;

    public ProductDetailsParamsBuilder(int kind) {
        this.kind = kind;
    }
}
