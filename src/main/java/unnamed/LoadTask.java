package unnamed;

/**
 * Something a loader loads.
 */
public interface LoadTask {
}
