package unnamed;

/**
 * Marks a service of the tracker as failed, with the reason and the time.
 */
public final class ReportFailureTask implements Runnable {
    public final RequestState tracker;
    public final String serviceId;
    public final FailureReason reason;

    public ReportFailureTask(RequestState tracker, String serviceId, FailureReason reason) {
        this.tracker = tracker;
        this.serviceId = serviceId;
        this.reason = reason;
    }

    @Override
    public void run() {
        ServiceReport report = tracker.getEntry(serviceId);
        if (report == null) {
            return;
        }
        report.state = TrackingState.FAILED;
        report.reason = reason;
        report.finishedAt = System.currentTimeMillis();
    }
}
