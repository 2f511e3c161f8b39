// Stand-in for Play Billing's QueryProductDetailsParams: the products one details query asks for.
package params;

import java.util.List;

public final class ProductQueryParams {
    public final int kind;
    /**
     * Play Billing rejects an empty or mixed-type product list; nothing checks it here.
     */
    public List productList;

    public ProductQueryParams(int kind, boolean unused) {
        this.kind = kind;
    }
}
