package unnamed;

/**
 * An audio renderer; its events are posted through {@code eventDispatcher} (first the handler,
 * second the listener).
 */
public final class AudioRenderer {
    public final ExecutorHolder eventDispatcher;

    public AudioRenderer(ExecutorHolder eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
