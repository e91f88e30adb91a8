package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Passes data from the app to JavaScript functions of web views: a function name is registered
 * with the web views that define it, then data is handed to it as a JSON argument.
 */
public final class WebBridge {
    public final HashMap<Object, ArrayList<WebView>> registered = new HashMap<>();

    public static void inject(WebBridge bridge, JSONObject data, WebView webView, Object functionName) {
        webView.evaluateJavascript(functionName + "(" + data + ");", null);
    }

    public void register(Object functionName, ArrayList<WebView> webViews) {
        registered.put(functionName, webViews);
    }
}
