package unnamed;

/**
 * The schema of one message type, as SchemaRegistry builds and caches it.
 */
public interface SchemaHandler {
}
