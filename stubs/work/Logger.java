// Stand-in for WorkManager's Logger: get() is the shared logger, info logs at info level with the first cause.
package work;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void info(String tag, String message, Throwable[] causes) {
        if (causes.length > 0) {
            Log.i(tag, message, causes[0]);
        } else {
            Log.i(tag, message);
        }
    }
}
