package unnamed;

/**
 * A user property: its name, value (null once cleared), origin and when it was set.
 */
public final class UserPropertyValue {
    public final long setTimestamp;
    public final Object value;
    public final String name;
    public final String origin;

    public UserPropertyValue(long setTimestamp, Object value, String name, String origin) {
        this.setTimestamp = setTimestamp;
        this.value = value;
        this.name = name;
        this.origin = origin;
    }

    public Object getValue() {
        return value;
    }
}
