/*
 * Publisher that drives an ad session through its own WebView. initWebView creates the view with
 * JavaScript on and content and file access off, installs a client and a reference to the view,
 * and records startTime when there are no URL parameters. finish hands destruction of the view to
 * a delayed task and drops its own reference right away.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class WebViewReporter extends AdSessionStatePublisher {
    public WebView webView;
    public Long startTime;
    public final Map params;

    public WebViewReporter(String name, Map map) {
        super(name);
        this.startTime = null;
        this.params = map;
    }

    @Override
    public final void start(AdSession impressionEventsObserver, AdSessionContext adSessionContext) {
        JSONObject videoProps = new JSONObject();
        Map videoEvents = Collections.unmodifiableMap(adSessionContext.injectedResources);
        Iterator iterator = videoEvents.keySet().iterator();
        // With no injected resources, start publishes at once with empty JSON properties.
        if (!iterator.hasNext()) {
            this.publishStart(impressionEventsObserver, adSessionContext, videoProps);
            return;
        }
        videoEvents.get((String) iterator.next()).getClass();
        ScriptInjector.inject();
    }

    @Override
    public final void finish() {
        super.finish();
        // keep the WebView alive for up to 4 s after start, but at least 2 s
        long delay = Math.max(4000L - (this.startTime == null ? 4000L : (System.nanoTime() - this.startTime) / 1000000L), 2000L);
        // A Handler built with no arguments uses the calling thread's Looper, so finish must run
        // on a thread that has one.
        new Handler().postDelayed(new DestroyWebViewTask(this), delay);
        this.webView = null;
    }

    @Override
    public final void initWebView() {
        WebView view = new WebView(SdkContext.INSTANCE.appContext);
        this.webView = view;
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        WebSettings settings2 = this.webView.getSettings();
        settings2.setAllowContentAccess(false);
        WebSettings settings3 = this.webView.getSettings();
        settings3.setAllowFileAccess(false);
        PublisherWebViewClient client = new PublisherWebViewClient(this, 0);
        this.webView.setWebViewClient(client);
        WebView view2 = this.webView;
        WebViewReference harness = new WebViewReference(view2);
        webViewRef = harness;
        WebView webView = this.webView;
        String script = null;
        if (webView != null && !TextUtils.isEmpty(script)) {
            try {
                webView.evaluateJavascript(script, null);
            } catch (IllegalStateException e) {
                webView.loadUrl("javascript: " + script);
            }
        }
        Map urlActions = this.params;
        Iterator iterator = urlActions.keySet().iterator();
        // Only this path in the class sets startTime; while it stays null, finish waits the
        // minimum 2000 ms.
        if (!iterator.hasNext()) {
            this.startTime = Long.valueOf(System.nanoTime());
            return;
        }
        urlActions.get((String) iterator.next()).getClass();
        ScriptInjector.inject();
    }
}
