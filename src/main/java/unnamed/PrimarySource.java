package unnamed;

/**
 * The first source of a context bundle, chosen by kind.
 */
public final class PrimarySource {
    public final int kind;

    public PrimarySource(int kind) {
        this.kind = kind;
    }
}
