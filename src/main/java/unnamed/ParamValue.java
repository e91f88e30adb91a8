package unnamed;

/**
 * A literal parameter value: its value, and whether it is written as a string.
 */
public final class ParamValue extends ParamElement {
    public final Object value;
    public final boolean isString;

    public ParamValue(Object value, boolean isString) {
        this.value = value;
        this.isString = isString;
    }

    @Override
    public String toString() {
        return isString ? "\"" + value + "\"" : String.valueOf(value);
    }
}
