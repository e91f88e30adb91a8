package unnamed;

/**
 * Keeps the fields of a message that its schema does not know, so they survive a parse and a
 * write.
 */
public final class UnknownFieldHandler {
}
