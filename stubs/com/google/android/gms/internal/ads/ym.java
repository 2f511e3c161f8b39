// Stand-in for the Mobile Ads SDK's web message listener state; t is its session service.
package com.google.android.gms.internal.ads;

public class ym {
    public final dd t;

    public ym(dd t) {
        this.t = t;
    }
}
