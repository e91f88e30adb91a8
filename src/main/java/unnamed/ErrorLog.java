package unnamed;

import android.util.Log;

/**
 * Logs errors that the caller recovers from.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void logError(String message) {
        Log.e("ErrorLog", message);
    }
}
