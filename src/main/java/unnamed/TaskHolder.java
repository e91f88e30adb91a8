package unnamed;

/**
 * A task whose completion is handed to a thread that owns a handler.
 */
public interface TaskHolder extends Runnable {
}
