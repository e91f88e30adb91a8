package unnamed;

/**
 * A value in a box, so that a missing value can be stored as a marker object instead of null.
 */
public final class NullableBox {
    public final Object value;

    public NullableBox(Object value) {
        this.value = value;
    }
}
