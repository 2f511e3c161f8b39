// Stand-in for Guava's trusted future (Play Billing copy): the future whose stacks the helper clears on completion.
package com.google.android.gms.internal.play_billing;

public class U_2 extends K_2 {
}
