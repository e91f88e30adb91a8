package unnamed;

/**
 * A report waiting in the queue to be uploaded.
 */
public final class PendingReport {
    public final ReportPayload payload;

    public PendingReport(ReportPayload payload) {
        this.payload = payload;
    }
}
