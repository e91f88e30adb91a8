/*
 * Continuation frame for SuspendWorker.execute; label, result, jobRef and state hold the progress
 * of the suspended call.
 */
package unnamed;

public final class OwnedContinuation extends ContinuationBase {

    public final SuspendWorker owner;

    public int label;

    public Object result;

    public CapturedState jobRef;

    public SuspendWorker state;

    public OwnedContinuation(SuspendWorker suspendWorker,
                      ContinuationBase continuation) {
        super(continuation);
        this.owner = suspendWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters execute with this frame, which now carries the
        // resume value in result.
        this.label |= Integer.MIN_VALUE;
        return SuspendWorker.execute(owner, this);
    }
}
