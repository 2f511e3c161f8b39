// Stand-in for androidx.webkit's WebViewFeatureInternal: whether the WebView hands messages over as payloads.
package webkitcompat;

public class FeatureFlags {
    // WEB_MESSAGE_ARRAY_BUFFER; on unless a caller turns it off.
    public static final FeatureFlags payloadFlag = new FeatureFlags();
    public volatile boolean enabled = true;

    public boolean isEnabled() {
        return this.enabled;
    }
}
