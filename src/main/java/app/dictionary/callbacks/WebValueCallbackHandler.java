package app.dictionary.callbacks;

import android.util.Log;
import android.webkit.ValueCallback;

/**
 * Kind 0 stores the value as the activity's preAdId; any other kind stores it as logId. The value must be a String,
 * and null is stored as it is.
 */
public final class WebValueCallbackHandler implements ValueCallback {

    public final int kind;
    public final IdCollector owner;

    public WebValueCallbackHandler(IdCollector owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(Object value) {

        String logId = null;
        int k = this.kind;
        IdCollector owner = this.owner;

        switch (k) {

            case 0 :
            {
                String adId2 = (String) value;
                owner.target.preAdId = adId2;

                // Both ids are written to the debug log under the same tag.
                Log.d("dalmedor_url2", "adId : " + adId2);
                break;
            }
            default:
            {
                logId = (String) value;
                owner.target.logId = logId;

                Log.d("dalmedor_url2", "logId : " + logId);
                break;
            }

        }
    }
}
