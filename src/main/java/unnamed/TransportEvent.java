package unnamed;

/**
 * An event to send: its payload (turned into bytes by the transport), priority and context.
 */
public final class TransportEvent {
    public final Object payload;
    public final int priority;
    public final EventContext eventContext;

    public TransportEvent(Object payload, int priority, EventContext eventContext) {
        this.payload = payload;
        this.priority = priority;
        this.eventContext = eventContext;
    }
}
