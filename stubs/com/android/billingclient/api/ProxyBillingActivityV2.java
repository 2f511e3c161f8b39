// Stand-in for Play Billing's ProxyBillingActivityV2: the activity whose result goes back to a ResultReceiver.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver resultReceiver;
}
