// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder.
package billing;

public final class ProductRequestBuilder {
    public String productId;
    public String productType;
}
