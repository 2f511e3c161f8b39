/*
 * A WebView that remembers which engine it shows and its index, and loads that engine's address
 * for a word.
 */
package com.dalmedor.a_common;

import android.content.Context;
import android.webkit.WebView;

import app.dictionary.callbacks.SearchEngine;

/** One page of the pager: shows one engine's page for the searched word. */
public class SearchWebView extends WebView {
    public String language;
    public SearchEngine searchEngine;
    public int index;

    public SearchWebView(Context context) {
        super(context);
    }

    public SearchEngine getSearchEngine() {
        return this.searchEngine;
    }

    public void setSearchEngine(SearchEngine searchEngine) {
        this.searchEngine = searchEngine;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void search(String word, String from, String to) {
        // setSearchEngine must be called first; with no engine set, this call throws
        // NullPointerException.
        loadUrl(this.searchEngine.getPageUrl(word, from, to));
    }

    /**
     * Follows the same sign rule as canScrollHorizontally: a negative direction asks about
     * scrolling left, a positive one about scrolling right.
     */
    public boolean canPanHorizontally(int direction) {
        return canScrollHorizontally(direction);
    }
}
