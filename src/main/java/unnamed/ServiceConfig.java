package unnamed;

/**
 * The metadata store of a remote-config realtime client.
 */
public final class ServiceConfig {
}
