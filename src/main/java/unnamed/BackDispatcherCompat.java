/*
 * Static helpers around the Android OnBackInvokedDispatcher: get an activity's dispatcher, wrap a
 * listener in a callback and register it, and unregister a callback later. Dispatchers arrive as
 * Object and are cast, so callers must pass a real OnBackInvokedDispatcher.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackDispatcherCompat {
    /**
     * Activity.getOnBackInvokedDispatcher exists only from API level 33, so callers must check the
     * platform version first.
     */
    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerBackCallback(Object dispatcher, BackPressListener listener) {
        // A null listener throws NullPointerException before any callback is created or
        // registered.
        Objects.requireNonNull(listener);
        BackCallbackWrapper callback = new BackCallbackWrapper(listener, 0);
        BackApi.registerCallback((OnBackInvokedDispatcher) dispatcher, callback);
        return callback;
    }

    public static void unregisterBackCallback(Object dispatcher, Object listener) {
        OnBackInvokedCallback callback = BackApi.toCallback(listener);
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(callback);
    }
}
