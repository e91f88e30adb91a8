package unnamed;

/**
 * After an upload could not be made at all: the reports stay queued and the queue may send again.
 */
public final class FailureNotifier implements Runnable {
    private final MultiRoleListener request;

    public FailureNotifier(MultiRoleListener request) {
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
