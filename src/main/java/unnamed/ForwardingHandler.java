package unnamed;

/**
 * A request handler that hands the requests on to listener.
 */
public final class ForwardingHandler implements RequestHandler {
    public final MultiRoleListener listener;

    public ForwardingHandler(MultiRoleListener listener) {
        this.listener = listener;
    }
}
