package unnamed;

/**
 * A thread-safe pool of reusable objects, holding at most the given number.
 */
public class ObjectPool extends androidx.core.util.Pools.SynchronizedPool<Object> {

    public ObjectPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
