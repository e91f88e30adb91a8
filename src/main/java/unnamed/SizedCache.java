package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache that keeps at most maxSize entries, dropping the least recently used one first.
 */
public final class SizedCache extends LinkedHashMap {
    public final int maxSize;

    public SizedCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > maxSize;
    }
}
