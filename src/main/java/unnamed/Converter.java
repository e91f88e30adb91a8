package unnamed;

/**
 * A converter chosen by kind.
 */
public final class Converter {
    public final int kind;

    public Converter(int kind) {
        this.kind = kind;
    }
}
