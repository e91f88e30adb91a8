package unnamed;

/**
 * Told that a video load ended; the result says whether it worked and holds the loaded video.
 */
public interface LoadCallback {
    void onVideoLoaded(FlagBuilder result);
}
