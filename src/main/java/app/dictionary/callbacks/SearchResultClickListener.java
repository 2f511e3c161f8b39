/*
 * Handles a tap on a history row: copies the entry's leading text into the search field, runs the
 * search, hides the keyboard and drops focus from the field.
 */
package app.dictionary.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

public final class SearchResultClickListener implements AdapterView.OnItemClickListener {

    public final DictionaryActivityPagerAAAB activity;
    public SearchResultClickListener(DictionaryActivityPagerAAAB activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        final DictionaryActivityPagerAAAB activity = this.activity;

        // The tapped row is painted white even when the list is empty or the position is out of
        // range.
        view.setBackgroundColor(Color.WHITE);

        if (activity.historyList.isEmpty()) {
            return;
        }

        if (position < activity.historyList.size()) {
            // the entry text is the part before the first double space
            String[] tempStringArray = activity.historyList.get(position).split("  ");
            if (1 <= tempStringArray.length) {
                activity.searchInput.setText(tempStringArray[0]);
            }

            activity.activity.performSearch();

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);

            activity.searchInput.setFocusable(false);
            activity.searchInput.setFocusableInTouchMode(true);
        }

    }
}
