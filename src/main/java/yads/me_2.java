package yads;

/**
 * Where ad SDK events come from, named.
 */
public final class me_2 {
    public final String name;

    public me_2(String name) {
        this.name = name;
    }
}
