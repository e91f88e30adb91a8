package unnamed;

/**
 * Context element identified by a key.
 */
public interface KeyProvider extends ContextElement {

    /**
     * Key by which this element is identified.
     */
    ContextKey getKey();
}
