// Stand-in for Material's MaterialCalendar (obfuscated in the app): the day/year selector that its toggle switches.
package datepicker;

import android.content.Context;
import android.view.View;

public class MaterialCalendar {
    /** Shown selector: 1 days, 2 years. */
    public int calendarSelector;
    /** The year list and the day pager. */
    public final View yearSelector;
    public final View dayFrame;
    private final Context context;

    public MaterialCalendar(Context context, View yearView, View dayView) {
        this.context = context;
        this.yearSelector = yearView;
        this.dayFrame = dayView;
        setSelector(1);
    }

    public Context requireContext() {
        return context;
    }

    /** Shows the year list for 2 and the day pager for 1. */
    public void setSelector(int selector) {
        this.calendarSelector = selector;
        yearSelector.setVisibility(selector == 2 ? View.VISIBLE : View.GONE);
        dayFrame.setVisibility(selector == 1 ? View.VISIBLE : View.GONE);
    }
}
