package unnamed;

/**
 * Told about the services a session tracker follows.
 */
public interface TrackingListener {
}
