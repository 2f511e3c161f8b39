/*
 * Focus-change listener that routes focus on the search field into TouchListener.showWordList, so
 * focus gained by keyboard navigation or by code shows the list just as a tap does.
 */
package listeners;

import android.view.View;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

/** The search field gaining focus (kind 2) shows the word list, as a touch does. */
public final class FocusListener implements View.OnFocusChangeListener {
    public final DictionaryActivityPagerAAAB activity;

    public FocusListener(DictionaryActivityPagerAAAB activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus leaves the views as they are.
        if (hasFocus) {
            TouchListener.showWordList(this.activity);
        }
    }
}
