// Stand-in for the Mobile Ads banner AdView: a plain "Ad" placeholder that reports load and click to its listener.
package g1;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import ads.AdErrorInfo;
import ads.AdEventCallbacks;

public final class f extends TextView {
    public AdEventCallbacks listener;
    public String adUnitId;
    public boolean destroyed;

    public f(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> this.listener.onAdClicked());
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 size) {
        setMinHeight(Math.round(size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdEventCallbacks listener) {
        this.listener = listener;
    }

    /** Loads an ad: the listener hears of it on the main looper; a destroyed view loads nothing. */
    public void b(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.destroyed) {
                return;
            }
            if (this.adUnitId == null || this.adUnitId.isEmpty()) {
                this.listener.onAdFailedToLoad(new AdErrorInfo(1, "The ad unit ID is not set."));
            } else {
                this.listener.onAdLoaded();
            }
        });
    }

    /** Destroys the view. */
    public void a() {
        this.destroyed = true;
    }
}
