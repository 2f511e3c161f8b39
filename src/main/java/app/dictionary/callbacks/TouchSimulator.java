/*
 * Posted by AdEventListener, it sends the activity's search input a down event followed at once by
 * an up event, which the input handles like a tap. Both modes send the identical pair; the mode
 * value changes nothing in what is sent.
 */
package app.dictionary.callbacks;

import android.os.SystemClock;
import android.view.MotionEvent;

public final class TouchSimulator implements Runnable {
    public final AdEventListener listener;
    public final int mode;

    public TouchSimulator(AdEventListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // Both events use the current uptime as down time and event time, position x 1000
                // and y 0, and no meta state. The down must come before the up for the view to see
                // a complete press.
                this.listener.activity.searchInput.dispatchTouchEvent(
                        MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_DOWN,
                                1000,
                                0,
                                0
                        ));

                this.listener.activity.searchInput.dispatchTouchEvent(
                        MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_UP,
                                1000,
                                0,
                                0
                        ));
                break;
            // Mode 0 comes from a loaded ad; every other value, including the click callback's 1,
            // lands here.
            default :
                this.listener.activity.searchInput.dispatchTouchEvent(
                        MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_DOWN,
                                1000,
                                0,
                                0
                        ));

                this.listener.activity.searchInput.dispatchTouchEvent(
                        MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_UP,
                                1000,
                                0,
                                0
                        ));
                break;
        }
    }
}
