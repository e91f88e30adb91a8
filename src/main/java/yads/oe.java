package yads;

/**
 * An event of the ad SDK: its name and what it carries.
 */
public final class oe {
    public final String name;
    public final Object payload;

    public oe(String name, Object payload) {
        this.name = name;
        this.payload = payload;
    }
}
