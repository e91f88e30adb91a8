package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A named state (kind 3: AppUtils' NONE and PENDING), or the holder of the app's Firebase
 * messaging token (kind 4: ReverseApp2.getFcmTokenHelper), kept in the "InvitesPreferences" file
 * under "fcmTokenSave" (where AppFirebaseMessagingService stores a new token).
 */
public class ProgressState {
    public static final String PREFERENCES_NAME = "InvitesPreferences";
    public static final String TOKEN_KEY = "fcmTokenSave";

    public final int kind;
    public final String name;
    public String fcmToken;

    public ProgressState(int kind) {
        this(null, kind);
    }

    public ProgressState(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    /** As a download state: how far it got; a state only replaces one with less progress. */
    public int progress;

    /** As the realtime config updater: the listeners told about updates, and where fetches run. */
    public LinkedHashSet listeners;
    public ScheduledExecutorService scheduledExecutor;
    public Context context;
    public Object[] services;

    /**
     * The realtime config updater of a remote config: the services it fetches with, the listeners
     * it tells and the executor its fetches are scheduled on.
     */
    public ProgressState(Object serviceGroup, Object taskGroup, Object taskGroup2, Object configStore, Context context, LinkedHashSet listeners, Object configService, ScheduledExecutorService scheduledExecutor) {
        this(null, 8);
        this.services = new Object[] {serviceGroup, taskGroup, taskGroup2, configStore, configService};
        this.context = context;
        this.listeners = listeners;
        this.scheduledExecutor = scheduledExecutor;
    }

    /**
     * Schedules a check for config updates after delayMillis while listeners are registered.
     * There is no realtime config server here, so the check finds no update and tells nobody.
     */
    public void startFetch(long delayMillis) {
        if (listeners == null || listeners.isEmpty() || scheduledExecutor == null) {
            return;
        }
        scheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                android.util.Log.d("FirebaseRemoteConfig", "No realtime config updates are available.");
            }
        }, Math.max(0L, delayMillis), TimeUnit.MILLISECONDS);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String toString() {
        return name != null ? name : super.toString();
    }
}
