package unnamed;

import java.util.LinkedHashMap;

/**
 * A linked hash map, in insertion or access order.
 */
public class LruMap extends LinkedHashMap {
    public LruMap(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }
}
