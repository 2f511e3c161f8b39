/*
 * Pager whose swipes defer to an embedded SearchWebView, with a public flag that turns paging off;
 * for any other child view the base pager's own scroll test decides.
 */
package com.dalmedor.a_common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import pager.BaseViewPager;

public class ExViewPager extends BaseViewPager {
    public boolean pagingEnabled = true;

    @Override
    public final boolean canScroll(int src2, int x2, int y2, View dstV, boolean checkV) {
        if (dstV instanceof SearchWebView) {
            // With paging on, the web view is asked canPanHorizontally with src2 negated; with
            // paging off it is always reported as scrollable.
            if (pagingEnabled)
                return ((SearchWebView)dstV).canPanHorizontally(-src2);
            else
                return true;
        } else {
            return super.canScroll(src2, x2, y2, dstV, checkV);
        }
    }

    public ExViewPager (Context ctx, AttributeSet atts) {
        super(ctx, atts);
    }

    public void setUsingPaging (boolean bool) {
        pagingEnabled = bool;
    }
}
