package unnamed;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.internal.cache.DiskLruCache;
import okio.ForwardingSink;
import okio.Sink;

/**
 * The body sink of a response being written to the HTTP cache (see CacheStore(Cache,
 * DiskLruCache.Editor)). Closing it finishes the entry: the edit is committed unless the store was
 * cancelled before.
 */
public final class CacheBodySink extends ForwardingSink {
    public final Cache cache;
    public final CacheStore store;

    public CacheBodySink(Cache cache, CacheStore store, Sink delegate) {
        super(delegate);
        this.cache = cache;
        this.store = store;
    }

    /** The flag is tested and set under the cache's lock, so only the first close commits. */
    @Override
    public void close() throws IOException {
        synchronized (cache) {
            if (store.cancelled) {
                return;
            }
            store.cancelled = true;
        }
        super.close();
        ((DiskLruCache.Editor) store.cache).commit();
    }
}
