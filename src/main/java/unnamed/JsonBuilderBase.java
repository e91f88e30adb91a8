package unnamed;

/**
 * Builds a JSON element from the values written to it.
 */
public abstract class JsonBuilderBase {
}
