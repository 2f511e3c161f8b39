// Stand-in for the Mobile Ads LoadAdError: a code and a message.
package ads;

/**
 * Carries no domain or response info, unlike the SDK's LoadAdError.
 */
public final class AdErrorInfo {
    public final int code;
    public final String message;

    public AdErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
