// Stand-in for androidx.webkit's WebView provider factory adapter: the factory calls ServiceAdapter serves.
package webkitcompat;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface JsSessionListener {
    WebViewProviderBoundaryInterface createWebView(WebView webview);

    StaticsBoundaryInterface getStatics();

    String[] getFactoryFeatures();
}
