package unnamed;

/**
 * A loaded ad, as an ad load callback receives it.
 */
public interface QueryResult {
}
