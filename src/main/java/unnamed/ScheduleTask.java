/*
 * Runs on the dispatcher's executor to store one event for its destination and report the outcome
 * to the callback.
 */
package unnamed;

/**
 * Kind 0 stores one event for upload to its destination and tells the callback.
 */
public final class ScheduleTask implements Runnable {
    public final ScheduledDispatcher dispatcher;
    public final DestinationContext destination;
    public final ScheduleCallback callback;
    public final TransportEventData event;
    public final int kind;

    public ScheduleTask(ScheduledDispatcher dispatcher, DestinationContext destination, ScheduleCallback callback, TransportEventData event, int kind) {
        this.dispatcher = dispatcher;
        this.destination = destination;
        this.callback = callback;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            dispatcher.eventStore.persist(destination, event);
            // null tells the callback the event was stored.
            callback.onSchedule(null);
        } catch (RuntimeException e) {
            // Only RuntimeExceptions are passed on to the callback; an Error is left to propagate
            // out of run.
            callback.onSchedule(e);
        }
    }
}
