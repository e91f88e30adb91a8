package unnamed;

/**
 * Told how an ad load ended: with the loaded ad, or with the error.
 */
public interface AdLoadCallback {
    void onAdFailedToLoad(AdLoadError error);

    void onAdLoaded(Object loaded);
}
