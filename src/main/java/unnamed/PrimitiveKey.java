/*
 * Value key pairing a key class with a primitive class. Two keys built from the same pair of
 * classes are equal and hash alike, so they find one entry in a hash map.
 */
package unnamed;

/**
 * The registry key of a primitive constructor: its key class and primitive class.
 */
public final class PrimitiveKey {
    public final Class keyClass;
    public final Class primitiveClass;

    public PrimitiveKey(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PrimitiveKey)) {
            return false;
        }
        PrimitiveKey that = (PrimitiveKey) other;
        // Both classes must match. Neither field may be null, since equals and hashCode call
        // methods on them.
        return keyClass.equals(that.keyClass) && primitiveClass.equals(that.primitiveClass);
    }

    @Override
    public int hashCode() {
        // For example, class hash codes 2 and 5 give 2 * 31 + 5 = 67.
        return keyClass.hashCode() * 31 + primitiveClass.hashCode();
    }

    @Override
    public String toString() {
        return keyClass.getSimpleName() + " with primitive type: " + primitiveClass.getSimpleName();
    }
}
