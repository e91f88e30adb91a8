package unnamed;

/**
 * The built-in message-info factories: {@link #GENERATED} describes generated messages; kind 1
 * is the empty factory used when no descriptor-based factory is on the class path.
 */
public final class DefaultInfoFactory implements InfoFactory {
    public static final DefaultInfoFactory GENERATED = new DefaultInfoFactory(0);

    public final int kind;

    public DefaultInfoFactory(int kind) {
        this.kind = kind;
    }
}
