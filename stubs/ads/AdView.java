// Stand-in for the Mobile Ads banner AdView: a plain "Ad" placeholder that reports load and click to its listener.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Extends TextView here; the SDK's AdView is a ViewGroup.
 */
public final class AdView extends TextView {
    public AdEventCallbacks listener;
    public String adUnitId;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> this.listener.onAdClicked());
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize size) {
        setMinHeight(Math.round(size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdEventCallbacks listener) {
        this.listener = listener;
    }

    /** The listener hears of the load on the main looper; a destroyed view loads nothing. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.destroyed) {
                return;
            }
            // Reported as a failed load here; the SDK's loadAd throws IllegalStateException when
            // no ad unit ID is set.
            if (this.adUnitId == null || this.adUnitId.isEmpty()) {
                this.listener.onAdFailedToLoad(new AdErrorInfo(1, "The ad unit ID is not set."));
            } else {
                this.listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        this.destroyed = true;
    }
}
