// Stand-in for Play Billing's QueryProductDetailsParams.Product: one product id and type to query.
package billing;

public final class ProductRequest {
    public final String productId;
    public final String productType;

    public ProductRequest(ProductRequestBuilder builder) {
        if (builder.productId == null || builder.productType == null) {
            throw new IllegalArgumentException("Product id and product type must be provided.");
        }
        this.productId = builder.productId;
        this.productType = builder.productType;
    }
}
