/*
 * Action that records a PendingEntry wrapping itself under key in the store's cache map, replacing
 * any entry already there, and then asks the store to schedule a save.
 */
package unnamed;

import java.util.HashMap;

public final class RegisterTask extends ActivityActionBase {

    public final CacheStore owner;
    public final CacheKey key;

    public RegisterTask(CacheStore cacheStore,
                        CacheKey key) {
        this.owner = cacheStore;
        this.key = key;
    }

    @Override
    public final void run() {
        CacheStore store = this.owner;
        ((HashMap) store.cache).put(
                key,
                new PendingEntry(this)
        );
        CacheStore.scheduleSave(store);
    }
}
