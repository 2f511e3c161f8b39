/*
 * Serves the pager's pages. The count is the size of whichever engine list the activity currently
 * shows, and each position reuses a web view from a fixed pool instead of creating a new one.
 */
package app.dictionary.callbacks;

import android.view.View;
import android.view.ViewGroup;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

import pager.BasePagerAdapter;

/** One page per engine of the strip shown, drawn by the pool of web views (position modulo pool size). */
public final class SearchPagerAdapter extends BasePagerAdapter {
    public final DictionaryActivityPagerAAAB activity;

    public SearchPagerAdapter(DictionaryActivityPagerAAAB activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return (activity.showingPrimaryEngines ? activity.primaryEngines : activity.secondaryEngines).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with a pool of 3, position 4 uses view 1, so two positions can share the same
        // view.
        View view = (View) activity.webViews.get(position % activity.webViews.size());
        // A view still attached elsewhere must be detached first, because addView throws
        // IllegalStateException for a child that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** The strip can switch lists, so every refresh rebuilds the pages. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
