/*
 * Runnable that sends a JavaScript call to the jc4 through loadUrl, loading the video when mode is
 * 0 and cueing it for any other mode, starting at startSeconds.
 */
package unnamed;

import android.webkit.WebView;

public final class VideoScriptRunner implements Runnable {

    public final int mode;
    public final float startSeconds;
    public final String videoId;

    public final jc4 webView;


    public VideoScriptRunner(jc4 webView, String videoId, float startSeconds, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.videoId = videoId;
        this.startSeconds = startSeconds;
    }

    @Override
    public final void run() {
        // Escape the id so it cannot end the JavaScript string literal
        String escapedId = videoId.replace("\\", "\\\\").replace("'", "\\'");
        switch (mode) {
            case 0:
                // Example: the id a'b with 3.5 seconds gives javascript:loadVideo('a\'b', 3.5),
                // and a float of 3 is written as 3.0.
                webView.loadUrl("javascript:loadVideo('" + escapedId + "', " + startSeconds + ")");
                break;
            default:
                webView.loadUrl("javascript:cueVideo('" + escapedId + "', " + startSeconds + ")");
                break;
        }
    }
}
