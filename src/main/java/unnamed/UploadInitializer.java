package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Runs once when the transport runtime starts, on executor: looks at the events the store kept
 * from earlier runs. No upload backend runs here, so they stay in the store.
 */
public final class UploadInitializer implements Runnable {
    public final Object executor;
    public final SyncStore store;

    public UploadInitializer(Executor executor, SyncStore store) {
        this.executor = executor;
        this.store = store;
    }

    @Override
    public void run() {
        int waiting;
        synchronized (this.store) {
            waiting = this.store.events.size();
        }
        Log.d("TransportRuntime", waiting + " stored events wait for upload");
    }
}
