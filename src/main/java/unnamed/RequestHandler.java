package unnamed;

/**
 * Handles requests.
 */
public interface RequestHandler {
}
