package unnamed;

/**
 * One request and its response carried over a connection.
 */
public final class HttpExchange {
}
