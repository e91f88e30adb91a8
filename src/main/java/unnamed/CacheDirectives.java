package unnamed;

/**
 * The cache directives of an HTTP response (its Cache-Control and Pragma headers). Times are in
 * seconds; -1 means the directive is absent.
 */
public final class CacheDirectives {
    /** No directives at all. */
    public static final CacheDirectives DEFAULT = new CacheDirectives(false, false, -1, false, false, false, -1, -1, false);

    public final boolean noCache;
    public final boolean noStore;
    public final int maxAgeSeconds;
    public final boolean isPrivate;
    public final boolean isPublic;
    public final boolean mustRevalidate;
    public final int maxStaleSeconds;
    public final int minFreshSeconds;
    public final boolean onlyIfCached;

    public CacheDirectives(boolean noCache, boolean noStore, int maxAgeSeconds, boolean isPrivate, boolean isPublic,
            boolean mustRevalidate, int maxStaleSeconds, int minFreshSeconds, boolean onlyIfCached) {
        this.noCache = noCache;
        this.noStore = noStore;
        this.maxAgeSeconds = maxAgeSeconds;
        this.isPrivate = isPrivate;
        this.isPublic = isPublic;
        this.mustRevalidate = mustRevalidate;
        this.maxStaleSeconds = maxStaleSeconds;
        this.minFreshSeconds = minFreshSeconds;
        this.onlyIfCached = onlyIfCached;
    }
}
