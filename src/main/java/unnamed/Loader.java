package unnamed;

/**
 * Loads the data of a model.
 */
public interface Loader {
}
