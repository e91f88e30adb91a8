package unnamed;

/**
 * Keys of the measurement configuration.
 */
public final class ConfigKeys {
    /** How long (ms) stored event parameters stay fresh. */
    public static final String REFRESH_INTERVAL = "refresh_interval";

    private ConfigKeys() {
    }
}
