/*
 * Forwards WebView JavaScript prompts, and the first time page progress reaches 100, to a
 * WebPageCallbacks listener.
 */
package unnamed;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class PromptChromeClient extends WebChromeClient {
    public final WebPageCallbacks listener;
    public boolean loaded = false;

    public PromptChromeClient(WebPageCallbacks callbacks) {
        super();
        this.listener = callbacks;
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        this.listener.onJsPromptMessage(webView, message);
        // Returning false leaves the prompt to WebView's default handling after the listener has
        // seen the message.
        return false;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        // The loaded flag makes onPageLoaded fire only once per client, even if progress reaches
        // 100 again on later loads.
        if (i == 100 && !this.loaded) {
            this.loaded = true;
            this.listener.onPageLoaded(webView);
        }
    }
}
