/*
 * Handles keys on the search field. Enter on key-down closes the keyboard, stops the activity's
 * pending timer, swaps the result list for the engine pages, hides whichever banner is in use and
 * runs a search. Back while the field is focused does the same cleanup without searching and also
 * drops focus. Both of those consume the event, while a Back with the field unfocused is only
 * logged and returned as unhandled, so normal back handling goes on.
 */
package app.dictionary.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

import java.util.Timer;

public final class BackKeyListener implements View.OnKeyListener {

    public final DictionaryActivityPagerAAAB activity;
    public BackKeyListener(DictionaryActivityPagerAAAB activity) {
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {

        DictionaryActivityPagerAAAB activity = this.activity;

        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // Cancelling and clearing the timer keeps a scheduled task from running after the
            // result list is hidden; the null check lets repeated presses pass through.
            Timer timer = activity.timer;
            if (timer != null) {
                timer.cancel();
                activity.timer = null;
            }

            activity.resultListView.setVisibility(View.GONE);
            activity.engineScrollView.setVisibility(View.VISIBLE);
            activity.applyEdgeToEdgeInsets();
            // usesAdMob picks which banner view is in use; either view may be null, so each is
            // checked before it is hidden.
            if (activity.usesAdMob) {
                if (activity.adMobView != null) {
                    activity.adMobView.setVisibility(View.GONE);
                }
            } else {
                if (activity.bannerWebView != null) {
                    activity.bannerWebView.setVisibility(View.GONE);
                }
            }

            // The search is run through the activity's own activity field rather than directly on
            // this.activity.
            activity.activity.performSearch();
            return true;
        } else if (v.isFocused() && keyCode == KeyEvent.KEYCODE_BACK) {
            // Unlike Enter, this branch is not limited to ACTION_DOWN, so it runs for any Back
            // event that arrives while the field holds focus.
            Log.d("my", "pressed Back key 1");

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // Making the field non-focusable drops its focus, and re-enabling touch-mode focus
            // lets a later tap select it again.
            activity.searchInput.setFocusable(false);
            activity.searchInput.setFocusableInTouchMode(true);

            Timer timer = activity.timer;
            if (timer != null) {
                timer.cancel();
                activity.timer = null;
            }

            activity.resultListView.setVisibility(View.GONE);
            activity.engineScrollView.setVisibility(View.VISIBLE);
            activity.applyEdgeToEdgeInsets();
            if (activity.usesAdMob) {
                if (activity.adMobView != null) {
                    activity.adMobView.setVisibility(View.GONE);
                }
            } else {
                if (activity.bannerWebView != null) {
                    activity.bannerWebView.setVisibility(View.GONE);
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Nothing else is done here; returning false leaves the Back key to the system's
            // default handling.
            Log.d("my", "pressed Back key 2");
        }
        return false;
    }
}
