package unnamed;

/**
 * A result as it came back, before it is wrapped for the caller.
 */
public final class RawResult {
}
