package unnamed;

import android.util.Log;

import org.acra.ACRA;

/**
 * Reports a failed ffmpeg step that the run recovers from: it is logged and sent as a silent
 * crash report carrying the message and the exit code.
 */
public final class FailureReporter {

    public static void report(int exitCode, String message) {
        RuntimeException failure = new RuntimeException(message + exitCode);
        Log.e("EditorTask", failure.getMessage());
        try {
            ACRA.getErrorReporter().handleSilentException(failure);
        } catch (Throwable t) {
            Log.w("EditorTask", "crash report not sent", t);
        }
    }
}
