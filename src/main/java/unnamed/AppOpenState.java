package unnamed;

import android.content.Context;

/**
 * State kept in one place: the key-value store with the cipher for its values, the two state
 * builders of an ad view scan, or the app open ad gate (app and enabled).
 */
public final class AppOpenState {
    public Object store;
    public Object cipher;
    public Object rootBuilder;
    public Object viewBuilder;
    /**
     * The gate AppOpenAdManager asks before showing an app open ad: the app, and an AtomicBoolean
     * that is set while the app's own screen is resumed in the foreground.
     */
    public Object app;
    public Object enabled;

    /** A store in the database named first, whose values are encrypted with the key second. */
    public AppOpenState(Context context, String first, String second) {
        this.store = new KeyValueStore(context, first);
        this.cipher = new StringCipher(second);
    }

    /** The app open ad gate: the app and its flag of an own screen resumed. */
    public AppOpenState(Object app, Object enabled) {
        this.app = app;
        this.enabled = enabled;
    }

    public AppOpenState(RootStateBuilder rootBuilder, ViewStateBuilder viewBuilder) {
        this.rootBuilder = rootBuilder;
        this.viewBuilder = viewBuilder;
    }
}
