/*
 * Logs an exception and its stack trace as a warning under the WebViewCompat tag.
 */
package unnamed;

import android.util.Log;

/**
 * Logs an exception.
 */
public final class ErrorLogger2 {
    private ErrorLogger2() {
    }

    public static void log(Exception e) {
        Log.w("WebViewCompat", e);
    }
}
