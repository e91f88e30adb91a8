package unnamed;

/**
 * The registry of components a dependency graph is built from.
 */
public final class ComponentRegistry {
}
