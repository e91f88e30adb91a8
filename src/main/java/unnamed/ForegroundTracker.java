/*
 * Singleton that watches app state changes and records the time of each background-to-foreground
 * transition. On such a transition, when notifyListeners is set, it pushes the new time to the
 * state publisher of every ad session in AdSessionRegistry. The foreground flag is updated on
 * every call, so only a false-to-true change counts as a transition.
 */
package unnamed;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public final class ForegroundTracker implements AppStateListener {
    public static final ForegroundTracker INSTANCE;

    public boolean foreground;
    public boolean notifyListeners;
    public Date lastForegroundTime;
    public SessionExecutor executor;
    public InitListener clock;

    static {
        SessionExecutor executor = new SessionExecutor(0);
        ForegroundTracker foregroundTracker = new ForegroundTracker();
        foregroundTracker.clock = new InitListener(4);
        foregroundTracker.executor = executor;
        INSTANCE = foregroundTracker;
    }

    @Override
    public final void onAppStateChanged(final boolean foreground) {
        if (!this.foreground && foreground) {
            this.clock.getClass();
            Date lastForegroundTime = new Date();
            // The stored time only moves forward: a new Date that is not after the last one, as
            // when the clock was set back, leaves it unchanged and skips notification.
            if (this.lastForegroundTime == null || lastForegroundTime.after(this.lastForegroundTime)) {
                this.lastForegroundTime = lastForegroundTime;
                if (this.notifyListeners) {
                    Iterator<AdSession> iterator = Collections.unmodifiableCollection(AdSessionRegistry.INSTANCE.adSessions).iterator();
                    while (iterator.hasNext()) {
                        AdSession impressionEventsObserver = iterator.next();
                        AdSessionStatePublisher adContainer = impressionEventsObserver.statePublisher;
                        Date lastForegroundTime2 = this.lastForegroundTime;
                        // Each publisher gets its own clone, so changing one Date does not affect
                        // the tracker's field or any other session.
                        adContainer.publishLastActivity((lastForegroundTime2 != null ? (Date) lastForegroundTime2.clone() : null));
                    }
                }
            }
        }
        this.foreground = foreground;
    }
}
