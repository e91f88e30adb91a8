package unnamed;

/**
 * After an upload ended without success: the reports stay queued and the queue may send again.
 */
public final class CompletionNotifier implements Runnable {
    private final MultiRoleListener request;

    public CompletionNotifier(MultiRoleListener request) {
        this.request = request;
    }

    @Override
    public void run() {
        ReportQueue queue = (ReportQueue) ((ObjectTuple) request.target).sixth;
        synchronized (queue) {
            queue.sending = false;
        }
    }
}
