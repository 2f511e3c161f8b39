// Stand-in for androidx.webkit's JavaScriptReplyProxyImpl: the app-side peer of a reply proxy.
package webkitcompat;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class PeerHandle {
    public final JsReplyProxyBoundaryInterface boundary;

    public PeerHandle(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
