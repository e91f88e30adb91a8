package unnamed;

/**
 * The application a session component belongs to.
 */
public final class AppContextHolder {
}
