package unnamed;

/**
 * Where transport events go: the backend, its extras and the priority of the events.
 */
public final class DestinationContext {
    public final String backendName;
    public final byte[] extras;
    public final int priority;

    public DestinationContext(String backendName, byte[] extras, int priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public DestinationContext withPriority(int priority) {
        return new DestinationContext(backendName, extras, priority);
    }
}
