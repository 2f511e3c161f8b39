/*
 * Runnable that opens a connection to the activity's search URL for one word and reads only the
 * response code, logging either the code or the I/O error under DictApp.
 */
package tasks;

import android.util.Log;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

import java.io.IOException;
import java.net.HttpURLConnection;

/** Kind 6: sends the search log GET for a word; a failure is only logged. */
public final class SearchLogTask implements Runnable {
    public final DictionaryActivityPagerAAAB activity;
    public final String word;

    public SearchLogTask(DictionaryActivityPagerAAAB activity, int kind, String word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection con = (HttpURLConnection) this.activity.buildSearchUrl(this.word).openConnection();
            // getResponseCode sends the request and blocks until the status arrives, so run must
            // be called off the main thread.
            Log.d("DictApp", "search log: " + con.getResponseCode());
            con.disconnect();
        } catch (IOException e) {
            Log.d("DictApp", "search log failed: " + e);
        }
    }
}
