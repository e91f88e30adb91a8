/*
 * Continuation that, when resumed, stores the resumed value in result, sets the top bit of label
 * and calls owner.execute again with null, false and itself.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationImpl {
    public final SuspendingOperation owner;
    public int label;
    public Object result;
    public SuspendState stateHolder;

    public SuspendContinuation2(SuspendingOperation owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.execute(null, false, this);
    }
}
