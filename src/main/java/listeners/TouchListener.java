/*
 * Handles touches on the search field and holds the word-list helpers that FocusListener also
 * calls. showWordList swaps the result list in for the engine view, shows the banner and replaces
 * any running lookup timer. The timer task polls the field on its own thread and posts lookup
 * results to a new DialogMessageHandler.
 */
package listeners;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.dictionary.callbacks.DialogMessageHandler;
import app.dictionary.callbacks.SystemDatabase;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

import java.util.Timer;
import java.util.TimerTask;

/** A touch on the search field (kind 1) clears it when AUTODELETE_WORD is on, then shows the word list. */
public final class TouchListener implements View.OnTouchListener {
    public final DictionaryActivityPagerAAAB activity;

    public TouchListener(DictionaryActivityPagerAAAB activity, int kind) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN acts, so one gesture clears the field and restarts the timer once, not
        // once for every move or up event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.activity.autoDeleteWord) {
                this.activity.searchInput.setText("");
            }
            showWordList(this.activity);
        }
        // Returning false leaves the event unconsumed, so the field still handles the touch
        // itself.
        return false;
    }

    /**
     * Shows the word list and the active banner in place of the engine view, the inverse of a search
     * or Back, and starts the timer that looks up the typed prefix whenever it changes; the entries
     * reach the list through message 1001.
     */
    public static void showWordList(final DictionaryActivityPagerAAAB activity) {
        activity.resultListView.setVisibility(View.VISIBLE);
        activity.engineScrollView.setVisibility(View.GONE);
        activity.applyEdgeToEdgeInsets();
        showActiveBanner(activity);
        // The old timer is cancelled first so that only one polling timer runs; without this,
        // repeated touches would stack timers.
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        final DialogMessageHandler handler = new DialogMessageHandler(activity);
        activity.timer = new Timer();
        // With delay 0 and period 300 ms, the first check runs at once and then every 300 ms until
        // the next cancel.
        activity.timer.schedule(new TimerTask() {
            // Holds the last prefix looked up; it starts null, so the first run looks up even an
            // empty field.
            String looked;

            @Override
            public void run() {
                String prefix = activity.searchInput.getText().toString();
                // The lookup is skipped while serviceAdapter is unset and while the text is
                // unchanged, so an idle field costs no lookup.
                if (activity.serviceAdapter != null && !prefix.equals(this.looked)) {
                    this.looked = prefix;
                    // The lookup runs on the timer thread, and only its result travels in message
                    // 1001 to the handler.
                    handler.obtainMessage(1001, ((SystemDatabase) activity.serviceAdapter.payload).lookup(prefix)).sendToTarget();
                }
            }
        }, 0, 300);
    }

    /** Shows the banner of the ad type in use; a null view is skipped, as the exit paths do. */
    public static void showActiveBanner(DictionaryActivityPagerAAAB activity) {
        View banner = activity.usesAdMob ? activity.adMobView : activity.bannerWebView;
        if (banner != null) {
            banner.setVisibility(View.VISIBLE);
        }
    }
}
