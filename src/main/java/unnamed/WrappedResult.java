package unnamed;

/**
 * A raw result handed to the caller.
 */
public final class WrappedResult {
    public final RawResult result;

    public WrappedResult(RawResult result) {
        this.result = result;
    }
}
