/*
 * Static wrappers over android.util.Log: warnings carry no throwable, while errors take one so its
 * stack trace is logged.
 */
package unnamed;

import android.util.Log;

/**
 * Log shortcuts of the media code.
 */
public final class Logger {
    private Logger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
