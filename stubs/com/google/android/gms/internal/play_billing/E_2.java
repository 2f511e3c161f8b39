// Stand-in for Guava's AbstractFuture.Listener (Play Billing copy): TOMBSTONE marks a completed future's stack.
package com.google.android.gms.internal.play_billing;

public class E_2 {
    public static final E_2 TOMBSTONE = new E_2();
}
