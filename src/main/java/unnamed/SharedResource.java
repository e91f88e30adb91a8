/*
 * Pairs a ResultListener source with a reference count that starts at zero and a list of
 * listeners.
 */
package unnamed;

public final class SharedResource {

    public static final PoolFactory pool = new PoolFactory(29);

    public final ResultListener source;

    public int refCount = 0;

    public final ListenerList listeners = new ListenerList();

    public SharedResource(ResultListener source) {
        this.source = source;
    }
}
