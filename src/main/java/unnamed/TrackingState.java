package unnamed;

/**
 * Where a tracked service stands.
 */
public enum TrackingState {
    NOT_STARTED,
    STARTED,
    IN_PROGRESS,
    READY,
    FAILED,
    TIMED_OUT
}
