// Stand-in for androidx.webkit's peer-creating lambda: makes the PeerHandle for a reply proxy on first use.
package webkitcompat;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class PeerFactory implements Callable<Object> {
    public final int kind;
    private final JsReplyProxyBoundaryInterface boundary;

    public PeerFactory(JsReplyProxyBoundaryInterface boundary, int kind) {
        this.boundary = boundary;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return new PeerHandle(this.boundary);
    }
}
