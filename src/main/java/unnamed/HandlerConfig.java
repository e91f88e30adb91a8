package unnamed;

/**
 * The settings a request handler is made with.
 */
public final class HandlerConfig {
}
