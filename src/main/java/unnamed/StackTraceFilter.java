package unnamed;

/**
 * Shortens a stack trace that is too long to be stored.
 */
public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
