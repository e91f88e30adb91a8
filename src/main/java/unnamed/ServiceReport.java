package unnamed;

/**
 * What a session tracker knows of one service: its state and failure, and when it was requested,
 * started and finished (epoch ms, 0 when not yet). {@code waitDuration} is how long its requests
 * waited for the other services, or -1.
 */
public final class ServiceReport {
    public final String id;
    public String label;
    public boolean cached;
    public TrackingState state = TrackingState.NOT_STARTED;
    public FailureReason reason = FailureReason.NONE;
    public int errorCode;
    public String errorMessage;
    public long requestedAt;
    public long startedAt;
    public long finishedAt;
    public long waitDuration = -1L;

    public ServiceReport(String id) {
        this.id = id;
    }
}
