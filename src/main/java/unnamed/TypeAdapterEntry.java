/*
 * Immutable holder of a key class, a value class and a Gson TypeAdapter, all set at construction.
 */
package unnamed;

import com.google.gson.TypeAdapter;

public final class TypeAdapterEntry {
    public final Class keyType;
    public final Class valueType;
    public final TypeAdapter adapter;

    public TypeAdapterEntry(Class keyType, Class valueType, TypeAdapter adapter) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.adapter = adapter;
    }
}
