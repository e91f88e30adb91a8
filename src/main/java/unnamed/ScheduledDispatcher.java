package unnamed;

import java.util.concurrent.Executor;

/**
 * Schedules transport events: on {@code executor}, each event is stored in {@code eventStore} for
 * upload.
 */
public final class ScheduledDispatcher {
    public final Executor executor;
    public final BackendLookup backends;
    public final OuterHolder workScheduler;
    public final SyncStore eventStore;
    public final SyncStore guard;

    public ScheduledDispatcher(Executor executor, BackendLookup backends, OuterHolder workScheduler, SyncStore eventStore, SyncStore guard) {
        this.executor = executor;
        this.backends = backends;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
