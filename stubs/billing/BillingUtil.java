// Stand-in for Play Billing's internal logging and response-code helper.
package billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class BillingUtil {
    /** The billing result an intent carries: 6 (ERROR) without extras, 0 (OK) when the code is absent. */
    public static BillingResult getBillingResultFromIntent(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            logWarn(tag, "Got null intent or extras!");
            return new BillingResult(6);
        }
        return new BillingResult(extras.getInt("RESPONSE_CODE", 0));
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }
}
