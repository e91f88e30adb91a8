/*
 * Writes each message and detail, joined by a colon, to Android's error log under tag SdkLogger.
 */
package unnamed;

import android.util.Log;

/**
 * The ad SDK's log.
 */
public final class SdkLogger {
    private SdkLogger() {
    }

    public static void log(String message, String detail) {
        Log.e("SdkLogger", message + ": " + detail);
    }
}
