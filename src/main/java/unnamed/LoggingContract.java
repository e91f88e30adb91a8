package unnamed;

import android.util.Log;

import com.mobile.bizo.common.HashHelper;

import java.io.File;
import java.io.IOException;

/**
 * Logging and checksum helpers of the config download (ConfigDownloadTask).
 */
public final class LoggingContract {

    private LoggingContract() {
    }

    /** Whether messages of the given android.util.Log priority are logged. */
    public static boolean isLoggable(int priority) {
        return Log.isLoggable("ConfigDownloadTask", priority) || priority >= Log.INFO;
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    /** The MD5 checksum of a file's content, as lowercase hex. */
    public static String computeChecksum(File file) throws IOException {
        return HashHelper.calculateMD5(file);
    }
}
