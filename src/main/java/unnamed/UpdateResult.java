package unnamed;

/**
 * The outcome of an update, handed on unchanged.
 */
public final class UpdateResult {
}
