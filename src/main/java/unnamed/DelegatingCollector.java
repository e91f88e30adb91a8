/*
 * Lets a SharedFlowSource act as a fusible flow. Collection is forwarded to the delegate, and
 * fusion with a context, capacity and overflow policy goes through FlowOperators.fuseShared.
 */
package unnamed;

public final class DelegatingCollector implements HotFlow, FlowSource, FusibleFlowSource {
    public final SharedFlowSource delegate;

    public DelegatingCollector(SharedFlowSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public final FlowSource fuse(ContextElement context, int capacity, OverflowPolicy onBufferOverflow) {
        return FlowOperators.fuseShared(this, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object collect(ValueCollector collector, ContinuationHandle continuation) {
        delegate.collect(collector, continuation);
        // Whatever the delegate returns is dropped, and the suspended marker is always returned.
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
