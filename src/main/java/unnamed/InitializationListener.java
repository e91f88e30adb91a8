package unnamed;

/**
 * Runs once the ad SDK has initialized: loads the banner that waited for it.
 */
public interface InitializationListener {
    void loadBanner();
}
