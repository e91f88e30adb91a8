package unnamed;

/**
 * Handles a report after it was uploaded.
 */
public interface ReportDispatcher {
    void dispatch(ReportPayload payload);
}
