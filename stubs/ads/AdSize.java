// Stand-in for the Mobile Ads AdSize; BANNER is the standard banner, 50 dp high.
package ads;

public final class AdSize {
    /**
     * Height only; the SDK's AdSize.BANNER is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize(50);

    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
