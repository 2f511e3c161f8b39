// Stand-in for the app's obfuscated copy of androidx PagerAdapter: its observable and its pager's observer.
package pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;

public abstract class BasePagerAdapter extends PagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();
    /** Reaches the pager's own refresh, which PagerAdapter keeps private. */
    public DataSetObserver viewPagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            BasePagerAdapter.super.notifyDataSetChanged();
        }
    };

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public void notifyDataSetChanged() {
        viewPagerObserver.onChanged();
        observable.notifyChanged();
    }
}
