package unnamed;

/**
 * Whether a consent information request is in flight; read and written under lock.
 */
public final class ConsentState {
    public final Object lock = new Object();
    public boolean requestPending;
}
