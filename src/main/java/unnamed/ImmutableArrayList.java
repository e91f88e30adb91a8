/*
 * Immutable array-backed collection that keeps its elements in order, together with a separate
 * open-addressing hash table for membership tests. The caller supplies the precomputed hash code,
 * the table and its mask, and the constructor does not check that they agree with the elements.
 * Size, copying and iteration use elements and length, while contains uses only the table.
 */
package unnamed;

public final class ImmutableArrayList extends OptionSets {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * The shared empty instance has a zero-length table, so contains returns false without
     * probing.
     */
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);
    public final transient int hashCodeCache;
    public final transient Object[] elements;
    public final transient int length;
    /**
     * Slots are found with hash & hashMask, so hashMask must equal the table length minus one for
     * probing to cover the whole table.
     */
    public final transient Object[] hashTable;
    public final transient int hashMask;

    public ImmutableArrayList(Object[] elements, int hashCodeCache, Object[] hashTable, int hashMask, int length) {
        this.elements = elements;
        this.hashCodeCache = hashCodeCache;
        this.hashTable = hashTable;
        this.hashMask = hashMask;
        this.length = length;
    }

    @Override
    public final int copyInto(Object[] dst, int offset) {
        // Copies only the first length elements and returns the index just past them, so callers
        // can append several copies one after another.
        System.arraycopy(this.elements, 0, dst, offset, this.length);
        return offset + this.length;
    }

    @Override
    public final boolean contains(Object o) {
        Object[] hT = this.hashTable;
        int hash, slot;
        // Null is never a member, and an empty table returns false before any probing.
        if (o == null || hT.length == 0) return false;
        // Open addressing: probe linearly until an empty slot or a match.
        for (hash = HashUtil.smear(o); ; ++hash) {
            // Example: with mask 7, a smeared hash of 13 starts at slot 5, then moves to 6 and 7,
            // and wraps to 0 through the mask.
            slot = hash & this.hashMask;
            Object candidate = hT[slot];
            // An empty slot proves the element is absent; if the table had no null slot, a search
            // for a missing element would never end.
            if (candidate == null) return false;
            if (candidate.equals(o)) return true;
        }
    }

    @Override
    public final ReadOnlyIterator readOnlyIterator() {
        return this.asList().listIterator(0);
    }

    @Override
    public final Object[] internalArray() {
        // Returns the backing array itself, not a copy, so callers must not write to it.
        return this.elements;
    }

    @Override
    public final int getLength() {
        return this.length;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final SealedList asImmutableList() {
        // Builds the list from the same elements and length.
        return SealedList.fromArray(length, elements);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int hashCode() {
        // Returns the hash code given at construction; it is never recomputed from the elements.
        return this.hashCodeCache;
    }
}
