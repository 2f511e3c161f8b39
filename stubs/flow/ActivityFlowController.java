// Stand-in for an outside flow controller that runs inside an activity and closes it when done.
package flow;

import android.app.Activity;

public final class ActivityFlowController {
    /** 2 = finished by the user. */
    public int state;
    public final Activity activity;

    public ActivityFlowController(Activity activity) {
        this.activity = activity;
    }
}
