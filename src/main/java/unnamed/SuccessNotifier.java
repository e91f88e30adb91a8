package unnamed;

import java.util.ArrayList;

/**
 * After an upload succeeded: the uploaded reports (the request's fourth slot) leave the queue
 * (its sixth slot) and the queue may send again.
 */
public final class SuccessNotifier implements Runnable {
    private final MultiRoleListener request;
    private final HttpResult result;

    public SuccessNotifier(MultiRoleListener request, HttpResult result) {
        this.request = request;
        this.result = result;
    }

    @Override
    public void run() {
        ObjectTuple tuple = (ObjectTuple) request.target;
        ReportQueue queue = (ReportQueue) tuple.sixth;
        synchronized (queue) {
            queue.pending.removeAll((ArrayList) tuple.fourth);
            queue.sending = false;
        }
    }
}
