/*
 * Sends an error message and its stack trace to the Android log at error level.
 */
package unnamed;

import android.util.Log;

/**
 * Log shortcuts.
 */
public final class LogWriter {
    private LogWriter() {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
