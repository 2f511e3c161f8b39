// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder (merged class, kind 4).
package com.google.android.gms.internal.ads;

import billing.ProductInfo;

public final class Uj {
    public final int kind;
    public ProductInfo t;
    public String u;

    public Uj(int kind) {
        this.kind = kind;
    }
}
