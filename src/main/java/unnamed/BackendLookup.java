package unnamed;

/**
 * Finds the backend of a transport destination.
 */
public final class BackendLookup {
}
