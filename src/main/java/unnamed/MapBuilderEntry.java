/*
 * Gives a live Map.Entry view of one slot, chosen by index, in a MapBuilder's parallel keys and
 * values arrays. Each key or value access first compares the map's modCount with the count taken
 * at creation and throws ConcurrentModificationException on any difference. An entry is therefore
 * usable only until the map's modCount next changes.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MapBuilderEntry implements Map.Entry, IterableMarker {
    /**
     * Snapshot of map.modCount taken when the entry is made and never refreshed, so once stale the
     * entry stays stale.
     */
    public final int expectedModCount;
    public final int index;
    public final MapBuilder map;

    public MapBuilderEntry(MapBuilder mapBuilder, int i) {
        mapBuilder.getClass();
        this.map = mapBuilder;
        this.index = i;
        this.expectedModCount = mapBuilder.modCount;
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // Any Map.Entry type matches when both key and value compare equal through
            // ObjectsUtil.areEqual.
            if (ObjectsUtil.areEqual(entry.getKey(), getKey()) && ObjectsUtil.areEqual(entry.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        checkForComodification();
        return this.map.keys[this.index];
    }

    @Override
    public final Object getValue() {
        checkForComodification();
        MapBuilder mapBuilder = this.map;
        Object[] objArr2 = mapBuilder.values;
        // The values array may still be null, because setValue creates it lazily; getClass then
        // throws NullPointerException instead of returning a value.
        objArr2.getClass();
        return objArr2[this.index];
    }

    @Override
    public final int hashCode() {
        Object key = getKey();
        int i = 0;
        int hashCode = key != null ? key.hashCode() : 0;
        Object value = getValue();
        if (value != null) {
            i = value.hashCode();
        }
        // Key hash XOR value hash, with null counting as 0, so entries that are equal by equals
        // also hash alike.
        return hashCode ^ i;
    }

    @Override
    public final Object setValue(Object obj) {
        Object[] objArr;
        checkForComodification();
        MapBuilder mapBuilder = this.map;
        mapBuilder.checkIsMutable();
        Object[] objArr2 = mapBuilder.values;
        // With no values array yet, one is allocated to the keys array's length so every key index
        // has a slot; for example, 8 keys give an 8-slot array of nulls.
        if (objArr2 == null) {
            int length = mapBuilder.keys.length;
            if (length < 0) {
                ArgumentChecks.illegalArgument("capacity must be non-negative.");
                return null;
            }
            objArr = new Object[length];
            mapBuilder.values = objArr;
        } else {
            objArr = objArr2;
        }
        int i = this.index;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        // Returns the value previously in the slot, which is null right after lazy allocation.
        return obj2;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
