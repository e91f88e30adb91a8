/*
 * Continuation that resumes h00.d by saving the resumed result and calling d again with itself.
 */
package unnamed;

public final class SuspendingContinuation extends yb0 {
    public Object result;

    public int label;
    public final h00 owner;

    public SuspendingContinuation(h00 owner, yb0 completion) {
        super(completion);
        this.owner = owner;
    }

    public ContinuationState state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so a label of 1 becomes 0x80000001 before d
        // reads it.
        this.label |= Integer.MIN_VALUE;
        h00 source = this.owner;
        return source.d(null, this);
    }
}
