// Stand-in for androidx.core ViewCompat.performReceiveContent: hands on to View.performReceiveContent (API 31+).
package viewsupport;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

import contentcompat.ContentPayload;
import core.AppHelper;

public final class ViewSupport {

    private ViewSupport() {
    }

    /** Returns the part the view did not take, or null when it took all of it. */
    public static ContentPayload performReceiveContent(View view, ContentPayload payload) {
        if (Build.VERSION.SDK_INT < 31) {
            // Below API 31 the payload comes back whole; ViewCompat would first try the view's
            // compat listener and fallback behaviour.
            return payload;
        }
        ContentInfo info = (ContentInfo) ((AppHelper) payload.impl).payload;
        ContentInfo rest = view.performReceiveContent(info);
        if (rest == null) {
            return null;
        }
        return rest == info ? payload : new ContentPayload(new AppHelper(rest));
    }
}
