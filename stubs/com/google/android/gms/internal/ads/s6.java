// Stand-in for the Mobile Ads SDK's string util.
package com.google.android.gms.internal.ads;

public final class s6 {
    public static String o(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }
}
