// Stand-in for Play Billing's internal logging and response-code helper.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class t_2 {
    /** The billing result an intent carries: 6 (ERROR) without extras, 0 (OK) when the code is absent. */
    public static P0.e_2 e(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            h(tag, "Got null intent or extras!");
            return new P0.e_2(6);
        }
        return new P0.e_2(extras.getInt("RESPONSE_CODE", 0));
    }

    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}
