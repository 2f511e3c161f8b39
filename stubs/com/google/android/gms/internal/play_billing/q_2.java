// Stand-in for Play Billing's shaded ImmutableList.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class q_2 {
    /** An immutable copy of the list. */
    public static List o(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
