// Stand-in for the ads SDK's ad load parameters: r marks a reload, d is the ad request.
package com.google.android.gms.internal.ads;

public class Zs {
    public boolean r;
    public n1.T0_2 d;
}
