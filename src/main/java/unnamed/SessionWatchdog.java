package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * Ends a tracking session after {@code timeoutMillis} without events (when the timer is on), or as
 * soon as no service is pending (with {@code autoFinish}).
 */
public final class SessionWatchdog {
    public final Environment environment;
    public final Session session;
    public Handler handler;
    public long timeoutMillis;
    public boolean timerEnabled;
    public boolean timerPaused;
    public boolean autoFinish;
    public boolean stopped;
    public long lastEventTime;
    public String connectionState;
    /** True when the session ended by timing out. */
    public boolean timedOut;

    public SessionWatchdog(Environment environment, Session session) {
        this.environment = environment;
        this.session = session;
    }

    /** Ends the session once; later calls do nothing. */
    public void finish(boolean timedOut) {
        if (stopped) {
            return;
        }
        stopped = true;
        this.timedOut = timedOut;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static final class Environment {
        public final Context context;

        public Environment(Context context) {
            this.context = context;
        }
    }

    public static final class Session {
        /** The RequestState (kind 13) tracking the services. */
        public final Object tracker;

        public Session(Object tracker) {
            this.tracker = tracker;
        }
    }
}
