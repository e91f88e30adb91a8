package unnamed;

/**
 * Makes primitives of one class from keys of one class.
 */
public class PrimitiveConstructor {
    public final Class keyClass;
    public final Class primitiveClass;

    public PrimitiveConstructor(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }
}
