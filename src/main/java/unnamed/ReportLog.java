package unnamed;

import android.util.Log;

import org.json.JSONArray;

/**
 * Logs the report uploads.
 */
public final class ReportLog {
    private ReportLog() {
    }

    /**
     * Logs message with the reports in items; verbose logs list every report.
     */
    public static void logArray(String tag, String prefix, String message, JSONArray items, boolean verbose) {
        String text = prefix + " " + message + " (" + (items != null ? items.length() : 0) + ")";
        if (verbose && items != null) {
            text = text + ": " + items;
        }
        Log.d(tag, text);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
