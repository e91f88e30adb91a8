package unnamed;

import android.util.Log;

/**
 * Log lines of the ad and sharing code.
 */
public final class AdLog {
    private AdLog() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
