/*
 * Pairs a success flag with an optional error, and offers two shared instances that the static
 * block sets up.
 */
package unnamed;

public final class AdResult {
    public static AdResult SUCCESS;
    public static AdResult FAILURE;
    public final boolean success;
    public final Throwable error;

    static {
        // When CAPTURE_CAUSES is true, both shared constants stay null, so callers cannot use
        // SUCCESS or FAILURE and must build their own instance.
        if (FutureBase.CAPTURE_CAUSES) {
            SUCCESS = null;
            FAILURE = null;
        } else {
            SUCCESS = new AdResult(true, null);
            FAILURE = new AdResult(false, null);
        }
    }

    public AdResult(boolean success, Throwable error) {
        this.success = success;
        this.error = error;
    }
}
