package unnamed;

/**
 * Builds a DataLoader, using the given controller for the loaders it delegates to.
 */
public interface LoaderFactory {
    DataLoader createLoader(PlaybackController builder);
}
