package unnamed;

/**
 * An example video to precache: its cache key and the two URLs it can be fetched from.
 */
public final class VideoInfo {
    public final String key;
    public final String primaryUrl;
    public final String secondaryUrl;

    public VideoInfo(String key, String primaryUrl, String secondaryUrl) {
        this.key = key;
        this.primaryUrl = primaryUrl;
        this.secondaryUrl = secondaryUrl;
    }
}
