package unnamed;

/**
 * The second source of a context bundle, chosen by kind.
 */
public final class SecondarySource {
    public final int kind;

    public SecondarySource(int kind) {
        this.kind = kind;
    }
}
