package unnamed;

/**
 * What a ResultCallback is handed when the work it waits for ends.
 */
public interface CallbackResult {
}
