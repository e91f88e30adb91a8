package unnamed;

/**
 * What to do after a failed load: retry after {@code retryDelayMs} (type 0, or type 1 which also
 * resets the error count), or give up (type 2).
 */
public final class LoaderResult {
    public final long retryDelayMs;
    public final boolean resetErrorCount;
    public final int type;

    public LoaderResult(long retryDelayMs, boolean resetErrorCount, int type) {
        this.retryDelayMs = retryDelayMs;
        this.resetErrorCount = resetErrorCount;
        this.type = type;
    }

    public boolean isRetry() {
        return type == 0 || type == 1;
    }
}
