package unnamed;

/**
 * What a measurement service call is made for: the app and the time of the call.
 */
public final class UploadParams {
    public final String appId;
    public final long timestampMillis;

    public UploadParams(String appId, long timestampMillis) {
        this.appId = appId;
        this.timestampMillis = timestampMillis;
    }
}
