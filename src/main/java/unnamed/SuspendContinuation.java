/*
 * Continuation that records the value it is resumed with and re-enters the owner StateMachine's
 * execute, passing itself.
 */
package unnamed;

public final class SuspendContinuation
extends BaseContinuation {
    public final StateMachine owner;
    public Object result;
    public StateMachine stateMachine;
    public CoroutineCallback callback;
    public int label;

    public SuspendContinuation(StateMachine stateMachine, BaseContinuation continuation) {
        super(continuation);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of label; its lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
