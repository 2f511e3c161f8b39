/*
 * Runnable that gives the activity's search field input focus and then asks the input method
 * manager to show the soft keyboard for that field.
 */
package jobs;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.dictionary.callbacks.DialogMessageHandler;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

/** Kind 6, once the word database is open: focuses the search field and opens the keyboard. */
public final class DelayedRunnable implements Runnable {
    public final DialogMessageHandler handler;

    public DelayedRunnable(DialogMessageHandler handler, int kind) {
        this.handler = handler;
    }

    @Override
    public void run() {
        DictionaryActivityPagerAAAB activity = this.handler.activity;
        // Focus comes first because showSoftInput acts only on the focused view; flags 0 adds no
        // show mode.
        activity.searchInput.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.searchInput, 0);
    }
}
