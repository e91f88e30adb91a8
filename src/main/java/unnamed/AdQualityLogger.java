package unnamed;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

/**
 * The ad-quality SDK's log: messages print at or below the configured level, or always when
 * logging is forced.
 */
public final class AdQualityLogger {
    public static final String TAG = "AdQuality";
    private static volatile boolean loggingForced = false;
    private static final LogSettings logSettings = new LogSettings(ISAdQualityLogLevel.INFO);

    private AdQualityLogger() {
    }

    /** Which levels print. */
    public static final class LogSettings {
        public volatile ISAdQualityLogLevel level;

        public LogSettings(ISAdQualityLogLevel level) {
            this.level = level;
        }

        /** A message of the given level prints when logging is on and its level is not finer. */
        public boolean shouldPrintLog(ISAdQualityLogLevel messageLevel) {
            ISAdQualityLogLevel current = this.level;
            return current != ISAdQualityLogLevel.NONE && messageLevel != ISAdQualityLogLevel.NONE
                    && messageLevel.ordinal() <= current.ordinal();
        }
    }

    public static boolean isLoggingForced() {
        return loggingForced;
    }

    public static LogSettings getLogSettings() {
        return logSettings;
    }

    /** The log tag for a component: the SDK's tag, followed by the component's name if any. */
    public static String tag(String name) {
        return name == null || name.isEmpty() ? TAG : TAG + ":" + name;
    }

    /** Logs an info message of the component; always when force is set. */
    public static void log(String name, String subTag, String message, boolean force) {
        if (force || loggingForced || logSettings.shouldPrintLog(ISAdQualityLogLevel.INFO)) {
            String tag = tag(name);
            Log.i(tag, subTag == null || subTag.isEmpty() || subTag.equals(name) ? message : subTag + ": " + message);
        }
    }
}
