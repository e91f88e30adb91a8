package unnamed;

/**
 * One waiting request for a service: its call (whose action runs when it is released), when it was
 * queued and whether it was cancelled.
 */
public final class PendingRequest {
    public final String serviceId;
    public final Call request;
    public final long enqueuedAt;
    public boolean cancelled;

    public PendingRequest(String serviceId, Call request, long enqueuedAt) {
        this.serviceId = serviceId;
        this.request = request;
        this.enqueuedAt = enqueuedAt;
    }

    public static final class Call {
        /** The Runnable to run on the main thread when the request is released. */
        public final Object action;

        public Call(Object action) {
            this.action = action;
        }
    }
}
