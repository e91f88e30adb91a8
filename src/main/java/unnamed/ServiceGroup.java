package unnamed;

/**
 * The app instance a remote-config realtime client belongs to.
 */
public final class ServiceGroup {
}
