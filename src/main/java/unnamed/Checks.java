package unnamed;

import android.util.Log;

/**
 * Failure helpers of the de-obfuscated code.
 */
public final class Checks {

    private Checks() {
    }

    /** Rejects an argument the caller cannot handle. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Equal, or both null. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Logs a registry conflict about {@code subject}; the caller keeps what it has. */
    public static void reportError(Object subject, String message) {
        Log.e("Registry", message + subject);
    }
}
