package unnamed;

/**
 * The output-prefix variant of an AES key's parameters.
 */
public final class KeySize {
    public final String name;

    public KeySize(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
