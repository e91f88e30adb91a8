package unnamed;

/**
 * A factory of values for the dependency graph.
 */
public interface ValueFactory {
}
