// Stand-in for androidx.core ViewCompat.setOnApplyWindowInsetsListener: hands on to the platform listener.
package insets;

import android.view.View;

import viewsupport.InsetsListener;
import viewsupport.InsetsWrapper;

public final class ViewInsets {

    private ViewInsets() {
    }

    /** Wraps each dispatch of the platform insets for the listener and passes on what it returns. */
    public static void setInsetsListener(View view, InsetsListener listener) {
        // A null listener fails on dispatch here; ViewCompat clears the listener instead.
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, new InsetsWrapper(insets)).impl.platform);
    }
}
