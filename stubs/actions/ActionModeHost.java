// Stand-in for AppCompat's StandaloneActionMode: finishing hides its context bar.
package actions;

import android.view.View;

public final class ActionModeHost {
    private final View contextBar;

    public ActionModeHost(View contextBar) {
        this.contextBar = contextBar;
    }

    public void finish() {
        contextBar.setVisibility(View.GONE);
    }
}
