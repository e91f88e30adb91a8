package unnamed;

/**
 * Loads the data behind a model (a uri, an asset, a resource).
 */
public interface DataLoader {
}
