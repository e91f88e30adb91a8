package unnamed;

/**
 * The fetch handler a remote-config realtime client starts fetches with.
 */
public final class TaskGroup2 {
}
