package unnamed;

/**
 * Loads uris through the sources its factory opens.
 */
public final class UriFetcherLoader implements Loader {
    public final UriFetcherFactory factory;

    public UriFetcherLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
