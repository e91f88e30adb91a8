package unnamed;

/**
 * The key that identifies a kind of context element.
 */
public interface ContextKey {
}
