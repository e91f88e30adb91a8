/*
 * Serializes maps whose keys go through StringKeySerializer and whose values go through a supplied
 * serializer. The map is flattened so each entry takes two element slots: the key at an even index
 * and its value at the next odd one. Writing walks the entry set in iteration order. Reading
 * decodes a key, requires the next index to be key plus one, then decodes the value into a
 * LinkedHashMap builder, so input order is kept and a repeated key keeps its last value.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapEntrySerializer extends CollectionSerializer {
    public final KSerializer valueSerializer;
    /**
     * Built from the key descriptor and the value serializer's descriptor, and passed to every
     * element encode and decode call.
     */
    public final MapDescriptor descriptor;

    public MapEntrySerializer(KSerializer valueSerializer) {
        super();
        StringKeySerializer keySerializer = StringKeySerializer.INSTANCE;
        this.valueSerializer = valueSerializer;
        this.descriptor = new MapDescriptor(StringKeySerializer.DESCRIPTOR, valueSerializer.getDescriptor());
    }

    @Override
    public final ElementDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object build(Object obj) {
        // The builder is already the finished map, so build returns it unchanged.
        LinkedHashMap map = (LinkedHashMap) obj;
        map.getClass();
        return map;
    }

    // Keys and values each take one element slot.
    @Override
    public final int builderSize(Object obj) {
        // For example, a builder holding 3 entries reports 6 slots.
        AbstractMap map = (LinkedHashMap) obj;
        map.getClass();
        return map.size() * 2;
    }

    @Override
    public final Iterator entryIterator(Object obj) {
        Map map = (Map) obj;
        map.getClass();
        return map.entrySet().iterator();
    }

    @Override
    public final void readElement(Reader reader, int index, Object obj) {
        Map map = (Map) obj;
        map.getClass();
        StringKeySerializer keySerializer = StringKeySerializer.INSTANCE;
        // The key is read at the given index with no previous value to merge into.
        Object v = reader.decodeSerializableElement(this.descriptor, index, keySerializer, null);
        // The decoder must return the slot right after the key; a key at 4 needs its value at 5.
        int t = reader.decodeElementIndex(this.descriptor);
        if (t == index + 1) {
            Object obj2 = null;
            // An existing non-primitive value is handed to the decoder so it can be updated.
            boolean reuseValue = map.containsKey(v) && !(this.valueSerializer.getDescriptor().getKind() instanceof PrimitiveKind);
            if (reuseValue) {
                obj2 = MapAccess.getValue(v, map);
            }
            // put replaces any earlier value for the same key, so a repeated key keeps its last
            // value.
            map.put(v, reader.decodeSerializableElement(this.descriptor, t, this.valueSerializer, obj2));
            return;
        }
        // Any other index fails with both numbers in the message, for example key index 4 with a
        // returned index of 7.
        ErrorReporter.fail(MessageText.concat(index, t, "Value must follow key in a map, index for key: ", ", returned index for value: "));
    }

    @Override
    public final int size(Object obj) {
        Map map = (Map) obj;
        map.getClass();
        return map.size();
    }

    // Writes each entry as a key at an even index followed by its value.
    @Override
    public final void serialize(Encoder future, Object obj) {
        size(obj);
        Writer2 output = ((Writer2) future).beginStructure(this.descriptor);
        Iterator iterator = entryIterator(obj);
        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            // valueIndex is taken before i advances by 2, so the third entry writes its key at 4
            // and its value at 5.
            int valueIndex = i + 1;
            output.encodeSerializableElement(this.descriptor, i, StringKeySerializer.INSTANCE, key);
            i += 2;
            output.encodeSerializableElement(this.descriptor, valueIndex, this.valueSerializer, value);
        }
        // The structure begun above is closed only after every entry has been written.
        output.endStructure(this.descriptor);
    }

    @Override
    public final Object toBuilder(Object obj) {
        throw null;
    }

    @Override
    public final Object newBuilder() {
        // Decoding starts from an empty, insertion-ordered map.
        return new LinkedHashMap();
    }
}
