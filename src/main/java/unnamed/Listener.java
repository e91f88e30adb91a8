package unnamed;

/**
 * Gets the outcome of an asynchronous step (for example a consent update): a result, and the
 * error that ended the step, or null.
 */
public interface Listener {
    void onResult(Object result, Exception error);
}
