/*
 * Lazily makes a single value from its delegate and hands that same value to every later caller,
 * with the delegate released afterwards.
 */
package unnamed;

/**
 * Provides one value: the first one its delegate makes, made on first use.
 */
public final class ScopedProvider implements ValueProvider {
    public ValueProvider delegate;
    public volatile Object instance;

    public ScopedProvider(ValueProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == null) {
            synchronized (this) {
                // Read again under the lock so two racing first calls build the value only once.
                result = instance;
                if (result == null) {
                    result = delegate.get();
                    instance = result;
                    delegate = null;
                }
            }
        }
        return result;
    }
}
