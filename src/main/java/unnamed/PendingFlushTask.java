package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Flushes the entries registered in a CacheStore since the last flush (see CacheStore.scheduleSave).
 */
public final class PendingFlushTask implements Runnable {
    public final CacheStore store;

    public PendingFlushTask(CacheStore store) {
        this.store = store;
    }

    /**
     * Takes the pending entries out of the store's map and runs those that are tasks. The flag is
     * cleared first, so an entry registered meanwhile schedules the next flush.
     */
    @Override
    public void run() {
        ArrayList pending;
        synchronized (store) {
            HashMap map = (HashMap) store.cache;
            pending = new ArrayList(map.values());
            map.clear();
            store.cancelled = false;
        }
        for (Object entry : pending) {
            if (entry instanceof Runnable) {
                ((Runnable) entry).run();
            }
        }
    }
}
