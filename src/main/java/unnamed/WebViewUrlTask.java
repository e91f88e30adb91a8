/*
 * Action that reads the WebView's original URL and its content through the bridge delegate, then
 * posts both to TaskExecutor in a UrlRunnable. The runnable also receives this task, and with it
 * rawUrl and isSniffMode.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewUrlTask extends ActivityActionBase {

    public final boolean isSniffMode;
    public final Bridge bridge;
    public final WebView view;
    public final String rawUrl;

    public WebViewUrlTask(Bridge wrapper, WebView view_, String rawUrl_, boolean isSniffMode_) {
        bridge = wrapper;
        view = view_;
        rawUrl = rawUrl_;
        isSniffMode = isSniffMode_;
    }

    @Override
    public void execute() {
        final String originalUrl = view.getOriginalUrl();
        final Object content = bridge.delegate.readContent(view);
        TaskExecutor.post(new UrlRunnable(this, originalUrl, content));
    }
}
