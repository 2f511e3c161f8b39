// Stand-in for androidx.core's soft keyboard runnable: kind 4 shows the keyboard for the view.
package views;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        InputMethodManager imm = this.view.getContext().getSystemService(InputMethodManager.class);
        imm.showSoftInput(this.view, 0);
    }
}
