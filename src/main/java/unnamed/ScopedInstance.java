package unnamed;

/**
 * An instance made for one scope, the holder of that scope.
 */
public final class ScopedInstance {
    public final ContextHolder scope;

    public ScopedInstance(ContextHolder scope) {
        this.scope = scope;
    }
}
