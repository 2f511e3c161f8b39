// Stand-in for WorkManager's Logger: f() is the shared logger, i logs at info level with the first cause.
package B0;

import android.util.Log;

public class s_2 {
    private static final s_2 INSTANCE = new s_2();

    public static s_2 f() {
        return INSTANCE;
    }

    public void i(String tag, String message, Throwable[] causes) {
        if (causes.length > 0) {
            Log.i(tag, message, causes[0]);
        } else {
            Log.i(tag, message);
        }
    }
}
