package unnamed;

/**
 * Tells the subscribers of the session reporter about a new session.
 */
public final class SessionNotifier {
}
