package unnamed;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Reports a failure of one part of the app (its name is the tag) to the log and the crash
 * reporting, without stopping the app.
 */
public final class ProcessLogger {
    public final String tag;

    public ProcessLogger(String tag) {
        this.tag = tag;
    }

    public void logException(Throwable error) {
        Log.e(tag, "non-fatal error", error);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("process", tag);
        crashlytics.recordException(error != null ? error : new RuntimeException("Unknown " + tag + " error"));
    }
}
