package unnamed;

/**
 * The settings of session reporting.
 */
public final class SessionSettings {
}
