package unnamed;

/**
 * A pool that keeps at most a fixed number of released objects for reuse.
 */
public final class SizedPool {
    private final Object[] items;
    private int size;

    public SizedPool(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[maxSize];
    }

    /** A released object, or null when the pool is empty. */
    public synchronized Object acquire() {
        if (size == 0) {
            return null;
        }
        Object item = items[--size];
        items[size] = null;
        return item;
    }

    /** Keeps the object for reuse; false when the pool is full. */
    public synchronized boolean release(Object item) {
        if (size == items.length) {
            return false;
        }
        items[size++] = item;
        return true;
    }
}
