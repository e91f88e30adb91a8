package unnamed;

/**
 * A continuation resumed through a dispatcher; it keeps a reusable continuation for its suspensions.
 */
public abstract class DispatchingContinuation implements CompletionContinuation {

    /** The reusable continuation left from an earlier suspension, or null. */
    public ReusableContinuation reusable;

    /** Takes the reusable continuation, leaving none; null when there is none. */
    public synchronized ReusableContinuation claimReusableContinuation() {
        ReusableContinuation claimed = this.reusable;
        this.reusable = null;
        return claimed;
    }
}
