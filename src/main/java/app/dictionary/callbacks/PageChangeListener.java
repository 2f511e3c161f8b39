/*
 * Keeps the activity in step with the pager. Each newly selected position loads that engine into
 * its web view, highlights its button, and then refreshes the back and forward buttons, in that
 * order.
 */
package app.dictionary.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

/** A swipe or a tapped engine button shows that engine's page for the word and highlights it. */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final DictionaryActivityPagerAAAB activity;

    public PageChangeListener(DictionaryActivityPagerAAAB activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.loadEngineIntoWebView(position, true);
        this.activity.highlightSelectedEngine(position);
        this.activity.updateNavigationButtons();
    }
}
