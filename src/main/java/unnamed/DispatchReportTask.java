/*
 * Defers one dispatcher call until some thread or executor runs this task, with both references
 * fixed when it is built.
 */
package unnamed;

/**
 * Hands one uploaded report to its dispatcher.
 */
public final class DispatchReportTask implements Runnable {
    private final ReportDispatcher dispatcher;
    private final ReportPayload payload;

    public DispatchReportTask(ReportDispatcher dispatcher, ReportPayload payload) {
        this.dispatcher = dispatcher;
        this.payload = payload;
    }

    @Override
    public void run() {
        dispatcher.dispatch(payload);
    }
}
