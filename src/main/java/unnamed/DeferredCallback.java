package unnamed;

/**
 * A deferred callback chosen by kind, for its owner.
 */
public final class DeferredCallback {
    public final Object owner;
    public final int kind;

    public DeferredCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
