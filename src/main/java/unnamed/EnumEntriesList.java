/*
 * Presents a fixed enum array as a read-only random-access list. Membership and index lookups go
 * straight to the slot given by the element's ordinal and compare by identity, so they take
 * constant time instead of scanning.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumEntriesList extends AbstractEnumEntries implements EnumEntries, RandomAccess, Serializable {
    public final Enum[] entries;

    public EnumEntriesList(Enum[] entries_) {
        super(0);
        // getClass() acts as a null check, so a null array throws NullPointerException before it
        // is stored.
        entries_.getClass();
        entries = entries_;
    }

    @Override 
    public final boolean contains(Object element) {
        if(!(element instanceof Enum)) {
            return false;
        }
        Enum value = (Enum)element;
        Enum[] array = entries;
        // The identity check rejects a constant of another enum type, even when its ordinal lands
        // on an occupied slot.
        Enum found = (Enum) ArraysKt.N(value.ordinal(), array);
        return found == value;
    }

    @Override
    public final Object get(int index) {
        EnumEntriesCompanion companion = Companion;
        Enum[] arr = entries;
        int length = arr.length;
        companion.getClass();
        // The index is checked against the array length before the array is read.
        EnumEntriesCompanion.checkElementIndex(index, length);
        return arr[index];
    }

    @Override
    public final int getSize() {
        return entries.length;
    }

    @Override 
    public final int indexOf(Object element) {
        if(!(element instanceof Enum)) {
            return -1;
        }
        Enum value = (Enum)element;
        int ordinal = value.ordinal();
        Enum[] array = entries;
        Enum found = (Enum) ArraysKt.N(ordinal, array);
        if(found == value) {
            return ordinal;
        }
        return -1;
    }

    @Override 
    public final int lastIndexOf(Object element) {
        if(!(element instanceof Enum)) {
            return -1;
        }
        Enum value = (Enum)element;
        // Enum constants are distinct, so a constant's last index is the same ordinal that indexOf
        // returns.
        int ordinal = value.ordinal();
        Enum[] array = entries;
        Enum found = (Enum) ArraysKt.N(ordinal, array);
        if(found == value) {
            return ordinal;
        }
        return -1;
    }
}
