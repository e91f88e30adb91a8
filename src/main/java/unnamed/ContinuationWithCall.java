/*
 * Continuation that, when resumed, stores the resumed value in result, sets the top bit of label
 * and calls owner.call again with null and itself, returning what that call returns.
 */
package unnamed;

public final class ContinuationWithCall extends ContinuationImpl {
    public boolean flag;
    public final SuspendingCall owner;
    public int label;
    public Object result;
    public JsonObjectBuilder callHolder;

    public ContinuationWithCall(SuspendingCall owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= 0x80000000;
        return this.owner.call(null, this);
    }
}
