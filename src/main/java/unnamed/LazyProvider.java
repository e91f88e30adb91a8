package unnamed;

/**
 * A value made by its provider on first use, then kept.
 */
public final class LazyProvider {
    public final ValueProvider provider;
    public Object instance;

    public LazyProvider(ValueProvider provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (instance == null) {
            instance = provider.get();
        }
        return instance;
    }
}
