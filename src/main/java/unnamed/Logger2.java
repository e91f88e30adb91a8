/*
 * Log wrappers: error always uses the fixed tag Registry, while log takes its own tag and writes
 * at warning level.
 */
package unnamed;

import android.util.Log;

/**
 * Log shortcuts of the key registry.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void error(String message) {
        Log.e("Registry", message);
    }

    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
