package unnamed;

/**
 * Told how an initialization ended.
 */
public interface InitCallback {
    void onInitialized();

    void onFailed();
}
