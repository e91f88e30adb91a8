/*
 * LinkedHashMap that keeps insertion order and runs every change through checkMutable. clear, put,
 * putAll and remove each call it before touching entries, and put and putAll also reject null keys
 * and values. equals and hashCode treat byte[] keys and values by their contents. mutableCopy
 * returns a mutable copy of a frozen map such as the shared EMPTY_MAP.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// A linked map that rejects changes once its mutable flag is cleared
public final class ImmutableLinkedMap extends LinkedHashMap {
    /**
     * A single shared empty instance, frozen by the static block below.
     */
    public static final ImmutableLinkedMap EMPTY_MAP = new ImmutableLinkedMap();
    public boolean mutable;

    static {
        EMPTY_MAP.mutable = false;
    }

    public ImmutableLinkedMap() {
        super();
        this.mutable = true;
    }

    /**
     * Copies the entries of map but leaves mutable at its default of false, which is why
     * mutableCopy sets it afterwards.
     */
    public ImmutableLinkedMap(Map map) {
        super(map);
    }

    /**
     * Every mutator calls this first. On a frozen map it calls ErrorLogger2.fail() before the
     * change.
     */
    public final void checkMutable() {
        if(!this.mutable) {
            ErrorLogger2.fail();
        }
    }

    /**
     * An empty source gets a brand-new map rather than a copy. Either way the result has mutable
     * set to true.
     */
    public final ImmutableLinkedMap mutableCopy() {
        if(isEmpty()) {
            return new ImmutableLinkedMap();
        }
        ImmutableLinkedMap map = new ImmutableLinkedMap(this);
        map.mutable = true;
        return map;
    }

    @Override
    public final void clear() {
        this.checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        Set set;
        if(isEmpty()) {
            set = Collections.EMPTY_SET;
            return set;
        }

        set = super.entrySet();
        return set;
    }

    @Override
    public final boolean equals(Object object) {
        // Any Map can compare equal, not just another ImmutableLinkedMap.
        if(!(object instanceof Map)) {
            return false;
        }
        Map other = (Map) object;
        if(this == other) {
            return true;
        }
        if(size() != other.size()) {
            return false;
        }

        Iterator iterator = entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if(!other.containsKey(entry.getKey())) {
                return false;
            }

            Object element1_value = entry.getValue();
            Object element2_value = other.get(entry.getKey());
            // byte[] values compare by contents through Arrays.equals, because array equals checks
            // identity. Two maps holding equal-content arrays are therefore equal.
            if((element1_value instanceof byte[]) && (element2_value instanceof byte[])) {
                if(!Arrays.equals(((byte[])element1_value), ((byte[])element2_value))) {
                    return false;
                }
            } else if(!element1_value.equals(element2_value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Sums keyHash ^ valueHash over the entries. The sum does not depend on iteration order,
        // so equal maps get equal hashes.
        int result = 0;
        Iterator iterator = entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object key = entry.getKey();
            int keyHash;
            if((key instanceof byte[])) {
                byte[] key_bytes = (byte[])key;

                int length = key_bytes.length;
                Charset charset = ProtoInternal.CHARSET;
                // The array hash starts at the length, multiplies by 31 and adds each signed byte.
                // For {1,2} this gives 2, then 63, then 1955. A result of 0, as for an empty
                // array, becomes 1.
                int bytesHash = length;
                for(int i = 0; i < length; ++i) {
                    bytesHash = bytesHash * 0x1F + key_bytes[i];
                }

                keyHash = bytesHash == 0 ? 1 : bytesHash;
            }
            else {
                keyHash = key.hashCode();
            }
            Object value = entry.getValue();
            int valueHash;
            if((value instanceof byte[])) {
                byte[] value_bytes = (byte[])(value);

                int length = value_bytes.length;
                Charset charset = ProtoInternal.CHARSET;
                int bytesHash = length;
                for(int i = 0; i < length; ++i) {
                    bytesHash = bytesHash * 0x1F + value_bytes[i];
                }

                valueHash = bytesHash == 0 ? 1 : bytesHash;
            }
            else {
                valueHash = value.hashCode();
            }

            result += keyHash ^ valueHash;
        }
        return result;
    }

    @Override
    public final Object put(Object key, Object value) {
        this.checkMutable();
        Charset charset = ProtoInternal.CHARSET;
        // Null keys and values are rejected
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        this.checkMutable();
        // Every key and value is checked with getClass before super.putAll runs, so a null
        // anywhere throws NullPointerException before any entry is added.
        Iterator iterator = map.keySet().iterator();
        while(true) {
            if(!iterator.hasNext()) {
                super.putAll(map);
                return;
            }

            Object iterated_element = iterator.next();
            Charset charset = ProtoInternal.CHARSET;
            iterated_element.getClass();
            map.get(iterated_element).getClass();
        }
    }

    @Override
    public final Object remove(Object object) {
        this.checkMutable();
        return super.remove(object);
    }
}
