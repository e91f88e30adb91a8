package unnamed;

import android.util.Log;

/**
 * Ends the current operation with an error.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Logs a caught failure; the caller goes on without the result. */
    public static void report(Throwable error) {
        Log.e("ErrorReporter", String.valueOf(error.getMessage()), error);
    }

    /** Logs an error; the caller then returns without a result. */
    public static void reportError(String message) {
        Log.e("ErrorReporter", message);
    }
}
