/*
 * Captures an event payload, a WebView and a key-event callback view so that
 * WebViewBridge.dispatch can run later as an ActivityActionBase action.
 */
package unnamed;

import android.view.KeyEvent;
import android.webkit.WebView;

import org.json.JSONObject;

public final class WebViewDispatchTask extends ActivityActionBase {

    public final WebViewBridge bridge;

    public final JSONObject payload;

    public final WebView webView;

    public final KeyEvent.Callback callbackView;

    public WebViewDispatchTask(
            WebViewBridge bridge,
            JSONObject serializedEvent,
            WebView webView,
            KeyEvent.Callback callbackView
    ) {
        this.bridge = bridge;
        this.payload = serializedEvent;
        this.webView = webView;
        this.callbackView = callbackView;
    }

    @Override
    public final void perform() {
        // Nothing is checked here; all three values go to dispatch exactly as captured.
        this.bridge.dispatch(this.payload, this.webView, this.callbackView);
    }
}
