package unnamed;

/**
 * A conversion that produced a value.
 */
public final class ValueResult extends ConvertResult {
    public final Object value;

    public ValueResult(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ValueResult(" + value + ")";
    }
}
