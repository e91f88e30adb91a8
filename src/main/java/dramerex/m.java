package dramerex;

import android.util.Log;

/**
 * The ads SDK's log.
 */
public final class m {
    public static final String TAG = "Ads";

    private m() {
    }

    /** Logs an info message, with the throwable when there is one. */
    public static void b(String message, Throwable throwable) {
        if (throwable != null) {
            Log.i(TAG, message, throwable);
        } else {
            Log.i(TAG, message);
        }
    }
}
