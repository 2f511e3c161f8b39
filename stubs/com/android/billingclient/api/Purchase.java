// Stand-in for Play Billing's Purchase: the token that proves a purchase.
package com.android.billingclient.api;

public final class Purchase {
    private final String purchaseToken;

    public Purchase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
