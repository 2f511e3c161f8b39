// Stand-in for the obfuscated androidx PagerAdapter: a is its observable, b its pager's observer.
package y0;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;

public abstract class a_2 extends PagerAdapter {
    public final DataSetObservable a = new DataSetObservable();
    /** Reaches the pager's own refresh, which PagerAdapter keeps private. */
    public DataSetObserver b = new DataSetObserver() {
        @Override
        public void onChanged() {
            a_2.super.notifyDataSetChanged();
        }
    };

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        a.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        a.unregisterObserver(observer);
    }

    @Override
    public void notifyDataSetChanged() {
        b.onChanged();
        a.notifyChanged();
    }
}
