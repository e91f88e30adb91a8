/*
 * Stores the state of a suspended call to owner. On resume, it records the result and calls
 * owner.execute again with itself.
 */
package unnamed;

public final class CoroutineContinuation extends ContinuationImpl {

    public final SuspendFunction owner;

    public CoroutineContinuation(
            SuspendFunction owner,
            ContinuationImpl completion
    ) {
        super(completion);
        this.owner = owner;
    }

    public Object savedFirst;
    public Object savedSecond;
    public Object savedThird;
    public StateHolder savedState;
    public CoroutineContext savedContext;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of state after storing the result, before control goes back into
        // owner.execute.
        this.state |= 0x80000000;
        return owner.execute(null, this);
    }
}
