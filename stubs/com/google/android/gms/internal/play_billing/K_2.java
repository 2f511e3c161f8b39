// Stand-in for Guava's AbstractFuture (Play Billing copy): the value, listener stack and waiter stack the
// helper's compare-and-set hooks update.
package com.google.android.gms.internal.play_billing;

public class K_2 {
    public volatile Object value;
    public volatile E_2 listeners;
    public volatile J_2 waiters;
}
