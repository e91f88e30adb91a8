package unnamed;

/**
 * The state of one config download of a CacheStore (CacheStore.execute): the store, the request
 * it serves (null when none), and, once the download is done, the stored entries.
 */
public class ConfigManager {
    public final Object cacheStore;
    public final Object requestState;
    public Object configEntries;
    public boolean loaded;

    public ConfigManager(Object cacheStore, Object requestState) {
        this.cacheStore = cacheStore;
        this.requestState = requestState;
    }
}
