// Stand-in for the ads SDK's flags: o6 turns event logging on, true by default.
package com.google.android.gms.internal.ads;

public class u7 {
    public static final u7 o6 = new u7(Boolean.TRUE);

    public final Object defaultValue;

    private u7(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
