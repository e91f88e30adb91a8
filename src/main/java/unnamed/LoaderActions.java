/*
 * Two shared loader answers that stop retrying; isRetry is false for both, and they differ only in
 * type, 2 or 3.
 */
package unnamed;

/**
 * Shared loader answers.
 */
public final class LoaderActions {
    public static final LoaderResult DONT_RETRY = new LoaderResult(-9223372036854775807L, false, 2);
    public static final LoaderResult DONT_RETRY_FATAL = new LoaderResult(-9223372036854775807L, false, 3);

    private LoaderActions() {
    }
}
