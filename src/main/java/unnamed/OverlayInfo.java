package unnamed;

/**
 * An image laid over the video by ffmpeg's overlay filter, with its top-left corner at x, y.
 */
public final class OverlayInfo {
    public final String path;
    public final int x;
    public final int y;

    public OverlayInfo(String path, int x, int y) {
        this.path = path;
        this.x = x;
        this.y = y;
    }
}
