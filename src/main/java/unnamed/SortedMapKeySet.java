/*
 * Presents the keys of a SortedMap as a SortedSet, taking ordering, end keys and ranges from the
 * map. The range methods wrap the map's own range views with the same owner, so a subset keeps
 * following the backing map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapKeySet extends MapKeySet implements SortedSet {
    public final MultiMap owner;

    public SortedMapKeySet(final MultiMap owner, final SortedMap sortedMap) {
        super(owner, sortedMap);
        this.owner = owner;
    }

    @Override
    public final Comparator comparator() {
        // Null means the keys use natural ordering.
        return this.getSortedMap().comparator();
    }

    @Override
    public final Object first() {
        // Throws NoSuchElementException on an empty map, as SortedMap does; last behaves the same
        // way.
        return this.getSortedMap().firstKey();
    }

    @Override
    public SortedSet headSet(final Object o) {
        return new SortedMapKeySet(this.owner, this.getSortedMap().headMap(o));
    }

    @Override
    public final Object last() {
        return this.getSortedMap().lastKey();
    }

    @Override
    public SortedSet subSet(final Object o, final Object o2) {
        return new SortedMapKeySet(this.owner, this.getSortedMap().subMap(o, o2));
    }

    @Override
    public SortedSet tailSet(final Object o) {
        return new SortedMapKeySet(this.owner, this.getSortedMap().tailMap(o));
    }

    public SortedMap getSortedMap() {
        // The cast holds for maps set by this class's constructor, which only accepts a SortedMap.
        return (SortedMap) super.map;
    }
}
