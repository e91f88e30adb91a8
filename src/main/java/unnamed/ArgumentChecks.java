package unnamed;

import android.util.Log;

/**
 * Throws for bad arguments.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws an IllegalArgumentException with {@code message}. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws for a case that no branch handles. */
    public static void unreachable() {
        throw new IllegalStateException("No branch matched the value");
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }

    public static void failWithMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Logs a bad value; the caller goes on with its fallback. */
    public static void logError(String message) {
        Log.e("ArgumentChecks", message);
    }

    /** Logs a rejected argument; the caller then returns without a result. */
    public static void error(String message) {
        Log.e("ArgumentChecks", message);
    }
}
