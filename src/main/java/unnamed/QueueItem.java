package unnamed;

/**
 * An entry of the example-video precache queue.
 */
public final class QueueItem {
    public final VideoInfo info;

    public QueueItem(VideoInfo info) {
        this.info = info;
    }
}
