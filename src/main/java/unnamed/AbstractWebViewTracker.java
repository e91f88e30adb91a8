/*
 * Tracks WebViews by giving each registered view a session and re-running tracking on every layout
 * change of that view. registerView takes the session for a WebView from the static
 * WebViewSession.SESSIONS map, creating it if absent, and records it in viewStates. It then adds a
 * TrackerStateListener to the session, runs trackView, and subscribes to layout changes. trackView
 * hands a bridge-injection task to TaskExecutor, but only while active is true and the session's
 * settings are enabled. parseJson turns URL-encoded text into a JSONObject and falls back to an
 * empty object on empty text or any failure.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractWebViewTracker extends BaseViewTracker implements View.OnLayoutChangeListener {
    public static final String TAG = StringFog.decrypt("", "");

    /**
     * Gates trackView: while false, tracking a view does nothing, even for a registered one.
     */
    public boolean active;
    public boolean attached;
    public String sessionId;
    public List scripts;
    /**
     * Session of the first WebView registered by this tracker; later registrations never replace
     * it.
     */
    public WebViewSession primaryState;
    public ScriptBridge bridge;
    /**
     * Keys are held weakly, so an entry goes away once its WebView is garbage collected.
     * Membership here decides whether registerView skips a view and whether onLayoutChange
     * re-tracks it.
     */
    public final WeakHashMap viewStates = new WeakHashMap<>();
    /**
     * Gains one TrackerStateListener per registered WebView; the same listener is also added to
     * that view's session.
     */
    public final ArrayList trackers = new ArrayList<>();

    @Override
    public final void addViewInfo(JSONObject json, View view, Object data) {
        WebView webView = (WebView) view;
        // The WEBVIEW_EXCLUDED key is removed before the base class adds its own fields.
        json.remove(TrackingKeys.WEBVIEW_EXCLUDED);
        super.addViewInfo(json, webView, data);
    }

    public final void addWindowState(JSONObject json, WebView webView, Object data) {
        try {
            // HAS_WINDOW is true only while the view holds a window token, meaning it is attached
            // to a window. A JSONException is ignored, so the base state is still added.
            if (webView != null) {
                json.put(TrackingKeys.HAS_WINDOW, webView.getWindowToken() != null);
            }
        } catch (JSONException e) {
        }
        super.addViewState(json, webView, data);
    }

    public abstract Object buildData(WebView webView);

    @Override
    public final void addViewState(JSONObject json, View view, Object data) {
        WebView webView = (WebView) view;
        addWindowState(json, webView, data);
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            // Any Throwable from tracking is caught and reported, so a failure never escapes into
            // the layout pass.
            if (!(view instanceof WebView)) return;
            WebView webView = (WebView) view;
            // Views that were never registered, or whose entry has been collected, are ignored.
            if (viewStates.containsKey(webView)) {
                trackView(webView);
            }
        } catch (Throwable e) {
            oy5Report(e);
        }
    }

    private static void oy5Report(Throwable e) {
        ErrorReporter.report(TAG, StringFog.decrypt("", ""), e, false);
    }

    @Override
    public final String getSessionId(Object data) {
        return sessionId;
    }

    public final void trackView(WebView webView) {
        // Precondition: the view must be in viewStates, because state is dereferenced once active
        // is true.
        WebViewSession state = (WebViewSession) viewStates.get(webView);
        if (active) {
            if (state.settings.enabled) {
                Object tag = ViewTagLookup.lookup(webView);
                // A view without a TrackedViewTag has its session prepared before the bridge is
                // injected.
                if (!(tag instanceof TrackedViewTag)){
                    state.prepare();
                }
                ScriptBridge bridge = this.bridge;
                // Throws NullPointerException here if no bridge is set, before any task is
                // scheduled.
                bridge.getClass();
                try {
                    // Injection runs on TaskExecutor, and a failure to schedule it is logged with
                    // its message instead of being thrown.
                    TaskExecutor.execute(new BridgeInjectRunnable(bridge, webView));
                    return;
                } catch (Exception e) {
                    TrackerLog.log(ScriptBridge.TAG,
                            StringFog.decrypt("", "")
                            + e.getLocalizedMessage());
                    return;
                }
            }
        }
    }

    public static JSONObject parseJson(AbstractWebViewTracker tracker, String raw) {
        JSONObject jsonObject;
        try {
            // The text is URL-decoded first. Empty decoded text gives an empty object, and any
            // decoding or parsing exception is reported and also gives an empty object, so callers
            // never receive null.
            String decoded = URLDecoder.decode(raw, StringFog.decrypt("", ""));
            String text = decoded;
            // true ^ x equals !x, so this branch runs only for non-empty text.
            if (true ^ TextUtils.isEmpty(text)) {
                return new JSONObject(decoded);
            }
            jsonObject = new JSONObject();
        } catch (Exception e) {
            String message = StringFog.decrypt("", "");
            TrackerLog.reportError(TAG, TAG, message, e, null, false);
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    public final void registerView(WebView webView) {
        if (webView != null) {
            WeakHashMap hashMap = this.viewStates;
            // A WebView that is already registered is skipped, so calling this twice adds no
            // second listener.
            if (!hashMap.containsKey(webView)) {
                String name = StringFog.decrypt("", "");
                // Sessions are shared per WebView across trackers.
                WeakHashMap sessions = WebViewSession.SESSIONS;
                WebViewSession session = (WebViewSession) sessions.get(webView);
                if (session == null) {
                    session = new WebViewSession(webView, name);
                    sessions.put(webView, session);
                }
                if (primaryState == null) {
                    primaryState = session;
                }

                // The view is put into viewStates before trackView runs, because trackView reads
                // its session from there. The layout listener is added last.
                hashMap.put(webView, session);
                TrackerStateListener tracker = new TrackerStateListener(this);
                trackers.add(tracker);
                session.listeners.add(tracker);
                trackView(webView);
                webView.addOnLayoutChangeListener(this);
            }
        }
    }
}
