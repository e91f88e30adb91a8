package unnamed;

import android.util.Log;

/**
 * Logs a message that ends with a number.
 */
public final class LogHelper {
    private LogHelper() {
    }

    /** Logs "{@code prefix}{@code value}" as a warning under {@code tag}. */
    public static void logWarning(int value, String prefix, String tag) {
        Log.w(tag, prefix + value);
    }
}
