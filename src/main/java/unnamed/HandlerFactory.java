package unnamed;

/**
 * Makes request handlers.
 */
public interface HandlerFactory {
    RequestHandler createHandler(HandlerConfig config);
}
