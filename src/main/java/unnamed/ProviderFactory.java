package unnamed;

/**
 * Builds a ResourceProvider, using the given controller for the loaders it delegates to.
 */
public interface ProviderFactory {
    ResourceProvider createProvider(PlaybackController factory);
}
