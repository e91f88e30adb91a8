package unnamed;

import com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata;

/**
 * One cached content of the media cache index: its id, its key and its metadata.
 */
public final class CacheEntry {
    public final int id;

    public final String key;

    public DefaultContentMetadata metadata;

    public CacheEntry(int id, String key, DefaultContentMetadata metadata) {
        this.id = id;
        this.key = key;
        this.metadata = metadata;
    }
}
