package unnamed;

/**
 * Shared default values: {@code defaults} is what a new ExecutorHolder of a settings kind starts
 * from (an empty callback, ten zero values); each holder copies it.
 */
public final class RemovedSentinel {
    public static final ExecutorHolder defaults = new ExecutorHolder(new TokenCallback(0, null, null), new long[10], false, 0);

    private RemovedSentinel() {
    }
}
