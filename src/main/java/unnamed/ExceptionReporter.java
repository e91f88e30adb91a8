package unnamed;

import android.util.Log;

/**
 * Throws for missing required values.
 */
public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** Logs a missing value; the caller then returns. */
    public static void report(String message) {
        Log.e("ExceptionReporter", "null element " + message);
    }

    /** Logs a null argument named {@code name}; the caller then returns without a result. */
    public static void reportNullArgument(String name) {
        Log.e("ExceptionReporter", name + " must not be null");
    }
}
