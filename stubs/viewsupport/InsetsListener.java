// Stand-in for androidx.core OnApplyWindowInsetsListener.
package viewsupport;

import android.view.View;

public interface InsetsListener {
    InsetsWrapper onApplyWindowInsets(View v, InsetsWrapper insets);
}
