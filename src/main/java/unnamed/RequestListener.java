package unnamed;

/**
 * Told about a request of a CacheStore built from a JSON description.
 */
public interface RequestListener {
}
