/*
 * Page callbacks for two kinds of web view, with the kind fixed at construction. For the banner, a
 * finished load shows the view and asks the page for two ids, and a tapped link is reported and
 * handed to another app. For search pages, each finished load refreshes the navigation buttons and
 * links stay inside the view.
 */
package app.dictionary.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

/**
 * Kind 0, the HTML banner: shown when loaded, its ad and log ids read from the page; a tap logs the
 * click off the main thread and opens the link outside the app. Kind 1, the search pages: links
 * open in the same view and the back/forward buttons follow.
 */
public final class SearchWebViewClient extends WebViewClient {
    public final DictionaryActivityPagerAAAB activity;
    public final int kind;

    public SearchWebViewClient(DictionaryActivityPagerAAAB activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (this.kind == 0) {
            view.setVisibility(View.VISIBLE);
            IdCollector ids = new IdCollector(this.activity);
            // Both calls are asynchronous; the handler's index, 0 or 1, tells which id each answer
            // carries.
            view.evaluateJavascript("window.adId", new WebValueCallbackHandler(ids, 0));
            view.evaluateJavascript("window.logId", new WebValueCallbackHandler(ids, 1));
        } else {
            this.activity.updateNavigationButtons();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (this.kind == 1) {
            // Returning false lets the WebView load the link itself.
            return false;
        }
        // a link to an app (not http) counts as opened in that app
        final boolean inApp = !url.startsWith("http");
        new Thread(() -> this.activity.sendAdClick(inApp)).start();
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
