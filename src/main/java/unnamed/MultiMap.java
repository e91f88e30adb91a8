/*
 * Holds a map whose values are collections and builds a lazily cached map view whose wrapper type
 * depends on whether the backing map is navigable, sorted or plain. clear empties every value
 * collection, then the map, and resets the running size count.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.NavigableMap;
import java.util.SortedMap;

public final class MultiMap extends com.google.common.collect.a implements Serializable {
    public transient Map map;
    public transient int totalSize;
    public transient ValueCollection valueCollection;

    public MultiMap() {
        super(0);
    }

    @Override
    public final Map a() {
        Map map = this.d;
        if (map == null) {
            Map backingMap = this.map;
            // NavigableMap is tested before SortedMap because every NavigableMap is also a
            // SortedMap, so the navigable wrapper would otherwise never be chosen.
            Map wrapped = backingMap instanceof NavigableMap ? new WrappedNavigableMap(this, (NavigableMap) backingMap) :
                    backingMap instanceof SortedMap ? new WrappedSortedMap(this, (SortedMap) backingMap) :
                            new WrappedMap(this, backingMap);
            this.d = wrapped;
            return wrapped;
        }
        return map;
    }

    public final void clear() {
        for (Collection collection : (Collection<Collection>) this.map.values()) {
            collection.clear();
        }
        this.map.clear();
        this.totalSize = 0;
    }
}
