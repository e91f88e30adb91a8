/*
 * Writes the measurement service's messages to logcat: the public constructor builds an INFO root
 * and one child logger per other level, all under the root's tag. Each logging method formats its
 * text and ends in print, which filters by level.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;

/**
 * The measurement service's log. The root logger has one channel per level (errorLog and error,
 * warnLog, verboseLog, debug); each channel writes to logcat under the root's tag.
 */
public final class TaskLogger {
    public final TaskLogger errorLog;
    public final TaskLogger error;
    public final TaskLogger warnLog;
    public final TaskLogger verboseLog;
    public final TaskLogger debug;
    private final String tag;
    private final int priority;

    public TaskLogger(String tag) {
        this.tag = tag;
        this.priority = Log.INFO;
        this.errorLog = new TaskLogger(tag, Log.ERROR);
        // error and errorLog are the same instance.
        this.error = errorLog;
        this.warnLog = new TaskLogger(tag, Log.WARN);
        this.verboseLog = new TaskLogger(tag, Log.VERBOSE);
        this.debug = new TaskLogger(tag, Log.DEBUG);
    }

    /**
     * Child loggers leave their channel fields null, so only the root's channels can be chained.
     */
    private TaskLogger(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
        this.errorLog = null;
        this.error = null;
        this.warnLog = null;
        this.verboseLog = null;
        this.debug = null;
    }

    /**
     * An app id as it may appear in the log.
     */
    public static Object safeAppId(String appId) {
        // Quotes the id; a null id stays null.
        return appId == null ? null : "'" + appId + "'";
    }

    public String getTag() {
        return tag;
    }

    public void log(String message) {
        print(message);
    }

    public void logValue(Object value, String message) {
        // logValue(5, "count") prints "count: 5".
        print(message + ": " + value);
    }

    public void logValues(Object first, Object second, String message) {
        print(message + ": " + first + ", " + second);
    }

    public void logFormatted(String message, Object... values) {
        // The values are printed as an array, so logFormatted("x", 1, 2) prints "x: [1, 2]".
        print(message + ": " + Arrays.toString(values));
    }

    public void write(String message) {
        print(message);
    }

    public void writeWith(Object value, String message) {
        logValue(value, message);
    }

    private void print(String text) {
        // WARN and ERROR are always printed; INFO, DEBUG and VERBOSE only when Log.isLoggable
        // allows them for the tag, which by default passes INFO but not DEBUG or VERBOSE.
        if (priority >= Log.WARN || Log.isLoggable(tag, priority)) {
            Log.println(priority, tag, text);
        }
    }
}
