package unnamed;

/**
 * Collects where transport events go: the backend's name, its extras and the events' priority
 * (0, the default, unless set).
 */
public final class BackendContextBuilder {
    public String backendName;
    public byte[] extras;
    public int priority;

    public DestinationContext build() {
        if (this.backendName == null) {
            throw new IllegalStateException("Missing required properties: backendName");
        }
        return new DestinationContext(this.backendName, this.extras, this.priority);
    }
}
