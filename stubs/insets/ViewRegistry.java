// Stand-in for androidx.core ViewCompat's static view map: holds the insets listener set on each view.
package insets;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewRegistry() {
    }
}
