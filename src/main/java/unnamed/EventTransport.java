package unnamed;

/**
 * Sends events to one transport destination.
 */
public interface EventTransport {
}
