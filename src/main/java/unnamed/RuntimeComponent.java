package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The transport runtime's parts for one application: runtimeProvider makes the TransportRuntime
 * on first use (clocks, an event store, a dispatcher on one background thread) and then keeps it.
 */
public final class RuntimeComponent {
    public final Context applicationContext;
    public final ValueProvider runtimeProvider;

    public RuntimeComponent(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.runtimeProvider = new ScopedProvider(RuntimeComponent::newRuntime);
    }

    private static TransportRuntime newRuntime() {
        TimeSource uptimeClock = new TimeSource() {
            @Override
            public long elapsedNanos() {
                return SystemClock.elapsedRealtimeNanos();
            }
        };
        TimeSource wallClock = new TimeSource() {
            @Override
            public long elapsedNanos() {
                return System.currentTimeMillis() * 1000000L;
            }
        };
        Executor executor = Executors.newSingleThreadExecutor();
        SyncStore store = new SyncStore();
        ScheduledDispatcher dispatcher = new ScheduledDispatcher(executor, new BackendLookup(), null, store, store);
        return new TransportRuntime(uptimeClock, wallClock, dispatcher, store, new UploadInitializer(executor, store));
    }
}
