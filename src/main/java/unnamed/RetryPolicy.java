package unnamed;

/**
 * How a download retries: whether it may retry at all, and after how many attempts it gives up.
 */
public final class RetryPolicy {
    public final boolean retryEnabled;
    public final int maxAttempts;

    public RetryPolicy(boolean retryEnabled) {
        this(retryEnabled, retryEnabled ? 3 : 1);
    }

    public RetryPolicy(int maxAttempts) {
        this(maxAttempts > 1, maxAttempts);
    }

    private RetryPolicy(boolean retryEnabled, int maxAttempts) {
        this.retryEnabled = retryEnabled;
        this.maxAttempts = Math.max(1, maxAttempts);
    }
}
