/*
 * Holds a WebView only through a weak reference, so the holder does not keep the view alive.
 * webViewRef and attached start unset.
 */
package unnamed;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;

public final class WebViewHolder {

    public static final String KEY = StringFog.decrypt("", "");

    public final WeakReference viewRef;
    public WeakReference webViewRef;

    public boolean attached;

    public WebViewHolder(WebView webView) {
        viewRef = new WeakReference(webView);
    }
}
