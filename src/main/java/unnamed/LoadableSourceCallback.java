package unnamed;

/**
 * Told when a source has prepared and knows its track groups.
 */
public interface LoadableSourceCallback {
    void onPrepared(LoadableSource source);
}
