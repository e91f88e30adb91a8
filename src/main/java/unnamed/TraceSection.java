/*
 * Opens an Android trace section, cutting names longer than 127 characters to 124 characters plus
 * "...".
 */
package unnamed;

import android.os.Trace;

public abstract class TraceSection implements AutoCloseable {
    public static void beginTrace(String message) {
        Trace.beginSection(message.length() > 127 ? message.substring(0, 124).concat("...") : message);
    }
}
