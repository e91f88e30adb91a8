package unnamed;

/**
 * Something request handlers are made from.
 */
public interface HandlerSource {
}
