/*
 * Continuation state for a suspending call. invokeSuspend stores the resumed value, sets the top
 * bit of state, then calls ListUtils2.suspendFor with this object.
 */
package unnamed;

public final class SuspendingCollectState extends ContinuationBase {
    public StateHolder collector;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits of state are kept.
        this.state |= Integer.MIN_VALUE;
        return ListUtils2.suspendFor(0L, null, this);
    }

    public SuspendingCollectState(CompletionContinuation go) {
        super(go);
    }
}
