package unnamed;

/**
 * Loads data, keeping the models it has seen in the cache its holder keeps.
 */
public final class CachingLoader implements DataLoader {
    public final ObjectHolder2 cacheHolder;

    public CachingLoader(ObjectHolder2 cacheHolder) {
        this.cacheHolder = cacheHolder;
    }
}
