package unnamed;

/**
 * A context and the holder it was made under (null at the top).
 */
public final class ContextHolder {
    public final Object parent;
    public final Object context;

    public ContextHolder(Object parent, Object context) {
        this.parent = parent;
        this.context = context;
    }
}
