/*
 * On a long press, sends a left-shift key-down to the current page's web view, then returns false
 * so the long press is not consumed.
 */
package app.dictionary.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

public final class LongClickKeyDispatcher implements View.OnLongClickListener {

    public final DictionaryActivityPagerAAAB activity;
    public LongClickKeyDispatcher(DictionaryActivityPagerAAAB activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {

        DictionaryActivityPagerAAAB activity = this.activity;

        // send a left-shift key-down to the page currently shown
        KeyEvent event;
        try {
            event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
            // The page index wraps by the number of web views: page 5 with 3 views goes to view 2.
            // With no web views the modulo throws, and that is rethrown as AssertionError.
            event.dispatch((KeyEvent.Callback) activity.webViews.get(activity.viewPager.getCurrentItem() % activity.webViews.size()));
        } catch (Exception exception) {
            throw new AssertionError(exception);
        }
        return false;
    }
}
