package unnamed;

/**
 * Keys of a service report's JSON.
 */
public final class TrackingKeys {
    public static final String LABEL = "label";
    public static final String ERROR_CODE = "errorCode";

    private TrackingKeys() {
    }
}
