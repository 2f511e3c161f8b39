// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams: the product and offer to buy.
package billing;

public final class ProductDetailsParams {
    public final ProductInfo productDetails;
    public final String offerToken;

    public ProductDetailsParams(ProductDetailsParamsBuilder builder) {
        // Play Billing rejects a null productDetails when building; nothing checks it here.
        this.productDetails = builder.productDetails;
        this.offerToken = builder.offerToken;
    }
}
