package unnamed;

import com.mobile.bizo.common.HashHelper;
import com.mobile.bizo.common.Log;

/**
 * The log and the hash helper of the de-obfuscated code: messages go to the library's log
 * (com.mobile.bizo.common.Log), hashes are the library's lowercase hex MD5.
 */
public final class Logger3 {

    private Logger3() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /**
     * Whether messages of the given android.util.Log level (2 verbose ... 6 error) are logged:
     * warnings and errors always are, the chattier levels only while debugging.
     */
    public static boolean isLoggable(int level) {
        return level >= android.util.Log.WARN || android.util.Log.isLoggable("bizo", level);
    }

    /** Lowercase hex MD5 of the text's UTF-8 bytes; used to check signed values. */
    public static String hash(String text) {
        return HashHelper.calculateMD5(text);
    }

    /** Lowercase hex MD5 of the text's UTF-8 bytes; used to build request signatures. */
    public static String computeHash(String text) {
        return HashHelper.calculateMD5(text);
    }
}
