package unnamed;

/**
 * Keeps the current app session.
 */
public final class SessionRepository {
}
