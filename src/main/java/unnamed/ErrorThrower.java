package unnamed;

/**
 * Throws the error a loader or source has run into, if any.
 */
public interface ErrorThrower {
    void throwIfStale();
}
