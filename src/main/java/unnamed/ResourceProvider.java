package unnamed;

/**
 * Provides the data of a resource address.
 */
public interface ResourceProvider {
}
