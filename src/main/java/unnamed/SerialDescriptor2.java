/*
 * Describes a structured serial type with fixed per-element data: names, child descriptors,
 * annotations and optional flags, all copied out of a SerialBuilder into arrays at construction,
 * plus a name-to-index map and a set of names. Lookups by index read those arrays directly, and
 * lookups by name go through the map. Equality compares serial name, type parameters, element
 * count and each element's serial name and kind, while the hash code comes from a lazy holder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SerialDescriptor2 implements SerialDescriptor, SerialNamesHolder {
    public final String serialName;
    public final DescriptorKind kind;
    public final int elementsCount;
    public final List[] elementAnnotations;
    public final String[] elementNames;
    public final Map elementIndices;
    /**
     * Holds the same names as elementNames but deduplicated; getSerialNames returns it directly.
     */
    public final HashSet uniqueElementNames;
    public final SerialDescriptor[] elementDescriptors;
    public final boolean[] elementOptional;
    public final SynchronizedLazy hashCodeValue;
    public final SerialDescriptor[] typeParameterDescriptors;

    public SerialDescriptor2(String serialName, DescriptorKind kind, int elementsCount,
                             List typeParameters, SerialBuilder builder) {
        this.serialName = serialName;
        this.kind = kind;
        this.elementsCount = elementsCount;

        ArrayList<String> names = builder.elementNames;
        names.getClass();
        // Capacity comes from mapCapacity applied to the names list size, with 12 as the fallback
        // passed to sizeOrDefault.
        this.uniqueElementNames = new HashSet(CapacityUtils.mapCapacity(CollectionUtils.sizeOrDefault(names, 12)));
        ListUtilsKt.toCollection(names, this.uniqueElementNames);
        this.elementNames = names.toArray(new String[0]);

        this.elementDescriptors = BufferDecoder.toDescriptorArray(builder.elementDescriptors);
        this.elementAnnotations = (List[]) builder.elementAnnotations.toArray(new List[0]);

        ArrayList<Boolean> optionalFlags = builder.elementOptionality;
        optionalFlags.getClass();
        // Unboxes each Boolean into a primitive array in list order, so isElementOptional(i)
        // matches the i-th builder entry; a null entry would fail unboxing.
        boolean[] optionalArray = new boolean[optionalFlags.size()];
        int idx = 0;
        for (Boolean flag : optionalFlags) {
            optionalArray[idx++] = flag;
        }
        this.elementOptional = optionalArray;

        // Pairs each name with the index the indexed iteration attaches to it, then turns the
        // pairs into elementIndices, which getElementIndex reads.
        IterableWrapper indexedNames = new IterableWrapper(
                new CapturedFunction(this.elementNames, 11), 1);
        ArrayList<NumberPair> pairs = new ArrayList(CollectionUtils.sizeOrDefault(indexedNames, 10));
        Iterator iterator = indexedNames.iterator();
        while (true) {
            ArrayIteratorWrapper iter = ((ArrayIteratorWrapper)iterator);
            if (!iter.source.hasNext()) break;
            IndexedItem item = (IndexedItem)iter.next();
            pairs.add(new NumberPair(item.value, (Integer)item.index));
        }
        this.elementIndices = PairMaps.toMap(pairs);

        this.typeParameterDescriptors = BufferDecoder.toDescriptorArray(typeParameters);

        // hashCode reads its value through this lazy holder instead of computing it in the
        // constructor.
        this.hashCodeValue = new SynchronizedLazy(new CapturedFunction(this, 16));
    }

    @Override
    public final Set getSerialNames() {
        return this.uniqueElementNames;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getElementIndex(String name) {
        // getClass() forces a NullPointerException on a null name before the map lookup.
        name.getClass();
        Integer index = (Integer)this.elementIndices.get(name);
        // An unknown name yields -3 instead of an exception, so callers must test for that value.
        return index != null ? index : -3;
    }

    @Override
    public final int getElementsCount() {
        return this.elementsCount;
    }

    @Override
    public final String getElementName(int index) {
        return this.elementNames[index];
    }

    @Override
    public final boolean equals(Object other) {
        // Element names, annotations and optional flags are not compared, so descriptors whose
        // elements differ only in name but share element serial names and kinds count as equal;
        // the other object must also be a SerialDescriptor2.
        if (this == other) return true;
        if (!(other instanceof SerialDescriptor2)) return false;
        SerialDescriptor otherDesc = (SerialDescriptor)other;
        if (!this.serialName.equals(otherDesc.getSerialName())) return false;

        SerialDescriptor2 otherSerial = (SerialDescriptor2)other;
        if (!Arrays.equals(this.typeParameterDescriptors, otherSerial.typeParameterDescriptors)) return false;

        int elemCount = otherDesc.getElementsCount();
        if (this.elementsCount != elemCount) return false;

        for (int i = 0; i < this.elementsCount; i++) {
            if (!ObjectsUtil.areEqual(
                    this.elementDescriptors[i].getSerialName(),
                    otherDesc.getElementDescriptor(i).getSerialName()
            )) return false;
            if (!ObjectsUtil.areEqual(
                    this.elementDescriptors[i].getKind(),
                    otherDesc.getElementDescriptor(i).getKind()
            )) return false;
        }
        return true;
    }

    @Override
    public final List getElementAnnotations(int index) {
        return this.elementAnnotations[index];
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        return this.elementDescriptors[index];
    }

    @Override
    public final List getAnnotations() {
        // Class-level annotations are not kept; only the per-element lists from the builder are
        // stored.
        return EmptyListHolder.INSTANCE;
    }

    @Override
    public final DescriptorKind getKind() {
        return this.kind;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final int hashCode() {
        return ((Number)this.hashCodeValue.getValue()).intValue();
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.elementOptional[index];
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final String toString() {
        // Joins one entry per index from 0 up to elementsCount with ", " between them, wrapped as
        // serialName followed by parentheses; a descriptor named Point with no elements prints
        // Point().
        String str = ListUtilsKt.joinToString(DimensionUtils.until(0, this.elementsCount), ", ",
                this.serialName.concat("("), ")", 0,
                new BoundFunction(this, 14), 24);
        return str;
    }
}
