package unnamed;

/**
 * An app known to the measurement service.
 */
public final class AppInfo {
    public final String appId;

    public AppInfo(String appId) {
        this.appId = appId;
    }
}
