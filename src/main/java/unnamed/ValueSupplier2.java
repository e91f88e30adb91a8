/*
 * Provider whose get result depends on kind. Kind 0 creates a new instance of the source Class
 * through its public no-argument constructor. Kinds 1 and 2 return the source cast to
 * ConfiguredComponent or TrackSelectorOptions, and any other kind returns the component of a
 * ComponentHolder source.
 */
package unnamed;

public final class ValueSupplier2 implements Provider2 {
    public final int kind;
    public final Object source;

    public ValueSupplier2(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                Class cls = (Class) source;
                InstanceFactory instanceFactory = null;
                try {
                    // Any failure, from a missing constructor to one that throws, goes to
                    // StateChecks.handle; if handle returns, get returns null.
                    instanceFactory = (InstanceFactory) cls.getConstructor(null).newInstance(null);
                } catch (Exception e) {
                    StateChecks.handle(e);
                }
                return instanceFactory;
            case 1:
                return (ConfiguredComponent) source;
            case 2:
                return (TrackSelectorOptions) source;
            default:
                return ((ComponentHolder) source).component;
        }
    }
}
