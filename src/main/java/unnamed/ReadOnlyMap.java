/*
 * Map over a LinkedHashMap. Reads, size, equals, hashCode and toString all go to the delegate,
 * while clear, put, putAll and both forms of remove throw UnsupportedOperationException. Iteration
 * through entrySet, keySet and values follows the delegate's insertion order.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ReadOnlyMap implements Map, IterableMarker {
    public final LinkedHashMap delegate;

    /**
     * Keeps a reference to the given map, not a copy, so later changes to that map show through
     * this one.
     */
    public ReadOnlyMap(LinkedHashMap delegate1, MapOwner delegate2) {
        this.delegate = delegate1;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean containsKey(Object key) {
        return this.delegate.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        return this.delegate.containsValue(value);
    }

    @Override
    public final Set entrySet() {
        // Returns the delegate's own entry set, so iteration follows the LinkedHashMap's insertion
        // order.
        return this.delegate.entrySet();
    }

    @Override
    public final boolean equals(Object other) {
        // Equality is the delegate's, so this map equals any Map holding the same entries.
        return this.delegate.equals(other);
    }

    @Override
    public final Object get(Object key) {
        return this.delegate.get(key);
    }

    @Override
    public final int hashCode() {
        // Equal to the delegate's hash, which keeps it consistent with equals above.
        return this.delegate.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final Set keySet() {
        return this.delegate.keySet();
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map from) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final Collection values() {
        return this.delegate.values();
    }
}
