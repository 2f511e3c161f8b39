/*
 * Mirrors each load's progress, from 0 to 100, in the activity's single progress bar.
 */
package app.dictionary.callbacks;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;
import com.dalmedor.a_common.R;

/** Shows a page's loading progress in the bar, hidden once loaded. */
public final class SearchChromeClient extends WebChromeClient {
    public final DictionaryActivityPagerAAAB activity;

    public SearchChromeClient(DictionaryActivityPagerAAAB activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar is looked up on every callback rather than kept in a field.
        ProgressBar bar = (ProgressBar) this.activity.findViewById(R.id.progress);
        bar.setProgress(newProgress);
        // INVISIBLE keeps the bar's space so the layout does not jump; for example, 100 hides the
        // bar and a new load's 10 shows it again.
        bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.INVISIBLE);
    }
}
