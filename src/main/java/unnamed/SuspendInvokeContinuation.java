/*
 * Continuation that resumes a SuspendBlock: invokeSuspend records the result, sets the sign bit of
 * labelState, and calls block.execute again with itself as the continuation.
 */
package unnamed;

public final class SuspendInvokeContinuation extends ContinuationImpl {
    public final SuspendBlock block;
    public boolean completed;
    public int labelState;
    public Object result;
    public StateDelegate stateDelegate;
    public SuspendBlock stateHolder;

    public SuspendInvokeContinuation(SuspendBlock suspendBlock, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.block = suspendBlock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit leaves the lower label bits intact for the block to read.
        this.labelState |= Integer.MIN_VALUE;
        return this.block.execute(null, this);
    }
}
