/*
 * Supplies one MeasurementFlags5 instance, created in the constructor and wrapped in an
 * InstanceHolder. get returns the holder's value, and INSTANCE is the shared object.
 */
package unnamed;

public final class ProviderHolder implements Provider2 {
    public static final ProviderHolder INSTANCE = new ProviderHolder();

    public final InstanceHolder lazy;

    public ProviderHolder() {
        final MeasurementFlags5 instance = new MeasurementFlags5();
        lazy = new InstanceHolder(instance);
    }

    @Override
    public Object get() {
        return (MeasurementFlags5) lazy.value;
    }
}
