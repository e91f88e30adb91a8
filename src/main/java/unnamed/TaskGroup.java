package unnamed;

/**
 * The installations service a remote-config realtime client asks for its id.
 */
public final class TaskGroup {
}
