// Stand-in for the Mobile Ads SDK's logging util.
package ads;

import android.util.Log;

public final class AdsLog {
    public static void error(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
