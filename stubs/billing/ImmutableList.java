// Stand-in for Play Billing's shaded ImmutableList.
package billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImmutableList {
    public static List copyOf(List list) {
        // Null elements pass here; Guava's ImmutableList.copyOf throws NullPointerException on
        // them.
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
