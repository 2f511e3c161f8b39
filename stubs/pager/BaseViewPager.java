// Stand-in for the app's obfuscated copy of androidx ViewPager: hands on to androidx.viewpager.widget.ViewPager.
package pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class BaseViewPager extends ViewPager {
    /** ViewPager keeps this flag private; setCurrentItem clears it as callers do before moving. */
    public boolean populatePending;

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The engine list may have changed, so the page count is refreshed before the move. */
    public void setCurrentItemInternal(int item, int velocity, boolean smoothScroll, boolean always) {
        getAdapter().notifyDataSetChanged();
        // Ignores velocity and always, which ViewPager uses for scroll speed and to act on an
        // unchanged item.
        setCurrentItem(item, smoothScroll);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return canScroll(dx, x, y, v, checkV);
    }

    public boolean canScroll(int dx, int x, int y, View v, boolean checkV) {
        return super.canScroll(v, checkV, dx, x, y);
    }
}
