/*
 * Reacts to banner ad lifecycle callbacks for the dictionary activity. Every callback logs the
 * activity's caller name under the "admob" tag. The load and click callbacks also give the search
 * input focus. They then queue a simulated tap on it 200 ms later through TouchSimulator, which
 * reads the activity back through this listener's public field.
 */
package app.dictionary.callbacks;

import android.util.Log;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

import ads.AdErrorInfo;
import ads.AdEventCallbacks;

public final class AdEventListener extends AdEventCallbacks {

    public final DictionaryActivityPagerAAAB activity;

    public AdEventListener(DictionaryActivityPagerAAAB activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        DictionaryActivityPagerAAAB activity = this.activity;
        Log.d("admob", activity.getCallerName());
    }

    @Override
    public void onAdFailedToLoad(AdErrorInfo error) {

        // Code and message are joined with no separator, and the caller name follows directly.
        Log.d("admob", error.code + error.message + this.activity.getCallerName());
    }

    @Override
    public void onAdOpened() {

        DictionaryActivityPagerAAAB activity = this.activity;
        Log.d("admob", activity.getCallerName());
    }

    @Override
    public void onAdLoaded() {
        DictionaryActivityPagerAAAB activity = this.activity;
        Log.d("admob", activity.getCallerName());
        // Only a successful load raises loadingFlag; the click path leaves it as it is.
        activity.loadingFlag = true;
        activity.searchInput.setFocusable(true);
        activity.searchInput.requestFocus();

        // tap the search field shortly afterwards
        android.os.Handler mHandler = new android.os.Handler();
        // new Handler() binds to the looper of the calling thread, so the simulated tap runs on
        // that same thread 200 ms later.
        mHandler.postDelayed(new TouchSimulator(this, 0), 200);
    }

    @Override
    public void onAdImpression() {

        DictionaryActivityPagerAAAB activity = this.activity;
        Log.d("admob", activity.getCallerName());
    }

    @Override
    public void onAdSwipeGestureClicked() {

        DictionaryActivityPagerAAAB activity = this.activity;
        Log.d("admob", activity.getCallerName());
    }

    @Override
    public void onAdClicked() {
        DictionaryActivityPagerAAAB activity = this.activity;
        Log.d("admob", activity.getCallerName());
        activity.searchInput.setFocusable(true);
        activity.searchInput.requestFocus();

        // tap the search field shortly afterwards
        android.os.Handler mHandler = new android.os.Handler();
        // Mode 1 marks the tap as coming from a click; TouchSimulator currently sends the same
        // touch pair for it as for mode 0.
        mHandler.postDelayed(new TouchSimulator(this, 1), 200);
    }
}
