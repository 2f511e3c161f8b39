// Stand-in for Material's MaterialCalendar (obfuscated k): the day/year selector that its toggle switches.
package com.google.android.material.datepicker;

import android.content.Context;
import android.view.View;

public class k_2 {
    /** Shown selector: 1 days, 2 years. */
    public int p0;
    /** The year list and the day pager. */
    public final View r0;
    public final View s0;
    private final Context context;

    public k_2(Context context, View yearView, View dayView) {
        this.context = context;
        this.r0 = yearView;
        this.s0 = dayView;
        L(1);
    }

    /** requireContext(): the calendar's context, for its resources. */
    public Context F() {
        return context;
    }

    /** setSelector: shows the year list for 2 and the day pager for 1. */
    public void L(int selector) {
        this.p0 = selector;
        r0.setVisibility(selector == 2 ? View.VISIBLE : View.GONE);
        s0.setVisibility(selector == 1 ? View.VISIBLE : View.GONE);
    }
}
