package unnamed;

/**
 * Tells one listener that the report server refused the uploads.
 */
public final class ForbiddenNotifier implements Runnable {
    private final ReportListener listener;

    public ForbiddenNotifier(ReportListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onForbidden();
    }
}
