// Stand-in for the Mobile Ads AdListener: the events an ad view reports.
package ads;

/**
 * All abstract here; the SDK's AdListener gives each event an empty body to override at will.
 */
public abstract class AdEventCallbacks {
    public abstract void onAdClosed();

    public abstract void onAdFailedToLoad(AdErrorInfo error);

    public abstract void onAdOpened();

    public abstract void onAdLoaded();

    public abstract void onAdImpression();

    public abstract void onAdSwipeGestureClicked();

    public abstract void onAdClicked();
}
