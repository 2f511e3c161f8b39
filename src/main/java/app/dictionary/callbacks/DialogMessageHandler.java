package app.dictionary.callbacks;

import android.os.Handler;
import android.os.Message;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

import jobs.DelayedRunnable;

/**
 * What 1000 closes the progress dialog and runs DelayedRunnable mode 6 after 200 ms. What 1001
 * fills the history list with the entries in obj and refreshes it. Other values are ignored.
 */
public final class DialogMessageHandler extends Handler {

    public final DictionaryActivityPagerAAAB activity;

    public DialogMessageHandler(DictionaryActivityPagerAAAB activity) {
        super();
        this.activity = activity;
    }

    @Override
    public synchronized void handleMessage(Message msg) {

        if (msg.what == 1000) {

            DictionaryActivityPagerAAAB activity = this.activity;

            // The dialog may be null; the delayed run is scheduled either way.
            if (activity.progressDialog != null) {
                activity.progressDialog.cancel();
            }

            android.os.Handler mHandler = new Handler();
            mHandler.postDelayed(new DelayedRunnable(this, 6), 200);

        } else if (msg.what == 1001) {
            // msg.obj holds the looked-up entries
            this.activity.historyList.clear();
            this.activity.historyList.addAll((java.util.List) msg.obj);
            this.activity.historyAdapter.notifyDataSetChanged();
        }
    }
}
