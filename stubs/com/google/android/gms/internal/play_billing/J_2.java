// Stand-in for Guava's AbstractFuture.Waiter (Play Billing copy): a parked thread and the next waiter.
package com.google.android.gms.internal.play_billing;

public class J_2 {
    public static final J_2 TOMBSTONE = new J_2();

    public volatile Thread thread;
    public volatile J_2 next;
}
