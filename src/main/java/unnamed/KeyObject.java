package unnamed;

/**
 * A pooled key: {@link #recycle()} gives it back to its pool once a map no longer needs it.
 */
public interface KeyObject {
    void recycle();
}
