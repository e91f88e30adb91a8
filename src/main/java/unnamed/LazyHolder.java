package unnamed;

/**
 * A shared object chosen by kind, made when first needed.
 */
public final class LazyHolder {
    public final int kind;

    public LazyHolder(int kind) {
        this.kind = kind;
    }
}
