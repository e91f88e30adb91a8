package unnamed;

/**
 * Asks its source once and hands back the same value after that.
 */
public final class CachedProvider implements ValueProvider {
    private final ValueProvider source;
    private boolean done;
    private Object value;

    public CachedProvider(ValueProvider source) {
        this.source = source;
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = source.get();
            done = true;
        }
        return value;
    }
}
