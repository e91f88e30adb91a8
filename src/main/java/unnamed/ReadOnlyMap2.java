/*
 * Wraps a map as a read-only Map view in which size, lookups, hashing and collection views forward
 * to the delegate, and every mutating method throws UnsupportedOperationException. Lookups check
 * the argument type first, so a key that is not a String, or a value that is not a ReadOnlyBase,
 * gives false or null without the delegate being asked. The delegate is kept by reference, so
 * changes made to it elsewhere show through this view.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Read-only map from String keys to ReadOnlyBase values.
 */
public final class ReadOnlyMap2 extends ReadOnlyBase implements Map, IterableMarker {
    public static final ReadOnlyMap2Companion Companion = new ReadOnlyMap2Companion();
    public final Map delegate;

    public ReadOnlyMap2(Map delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @Override
    public final boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public final boolean containsKey(Object key) {
        // A null key is not an instance of String either, so it returns false at once.
        if (!(key instanceof String)) return false;
        return delegate.containsKey((String) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        // Values that are not ReadOnlyBase, including null, return false at once.
        if (!(value instanceof ReadOnlyBase)) return false;
        return delegate.containsValue((ReadOnlyBase) value);
    }

    @Override
    public final Object get(Object key) {
        // Returns null both for a non-String key and for a missing key, so a null result does not
        // tell the two cases apart.
        if (!(key instanceof String)) return null;
        return (ReadOnlyBase) delegate.get((String) key);
    }

    @Override
    public final Set keySet() {
        // The key, value and entry views come straight from the delegate without a wrapper, so
        // whether they can be changed depends on the delegate.
        return delegate.keySet();
    }

    @Override
    public final Collection values() {
        return delegate.values();
    }

    @Override
    public final Set entrySet() {
        return delegate.entrySet();
    }

    @Override
    public final boolean equals(Object other) {
        // Equality is decided by ObjectsUtil.mapEquals on the delegate, and hashCode below also
        // uses the delegate, so both rest on the same contents.
        return ObjectsUtil.mapEquals(delegate, other);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final String toString() {
        // Renders the entries joined by commas inside braces, with each entry formatted by
        // EntryFormatter.
        return ListUtilsKt.joinToString((Iterable) delegate.entrySet(), ",", "{", "}", 0, new EntryFormatter(4), 24);
    }

    @Override
    public final void clear() {
        // Each mutator throws the same exception whatever its arguments, even when the call would
        // change nothing.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object compute(Object key, BiFunction remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfAbsent(Object key, Function mappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfPresent(Object key, BiFunction remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object merge(Object key, Object value, BiFunction remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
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
    public final Object putIfAbsent(Object key, Object value) {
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
    public final Object replace(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean replace(Object key, Object oldValue, Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void replaceAll(BiFunction function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
