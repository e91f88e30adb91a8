/*
 * Base continuation that carries a context and wraps itself lazily through a dispatcher found in
 * that context under InterceptorKey.KEY. intercepted caches the wrapper, or this object when there
 * is no dispatcher, and releaseIntercepted waits on and detaches a wrapper it had built, then
 * writes the completed marker into the cache.
 */
package unnamed;

public abstract class ContinuationImpl extends BaseContinuation {
    private final ContextElement _context;
    private transient CompletionContinuation intercepted;

    /**
     * Takes the context from the completion, so a null completion leaves the context null and
     * getContext then throws.
     */
    public ContinuationImpl(CompletionContinuation completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public ContextElement getContext() {
        ContextElement context = this._context;
        // getClass throws NullPointerException when no context was set, so callers never receive
        // null.
        context.getClass();
        return context;
    }

    public final CompletionContinuation intercepted() {
        CompletionContinuation current = this.intercepted;
        if (current == null) {
            ContinuationDispatcher dispatcher = (ContinuationDispatcher) this.getContext().get(InterceptorKey.KEY);
            if (dispatcher == null) {
                current = this;
            } else {
                current = new InterceptedContinuation(dispatcher, this);
            }

            this.intercepted = current;
        }

        return current;
    }

    @Override
    public void releaseIntercepted() {
        CompletionContinuation current = this.intercepted;
        // Only a wrapper that intercepted built needs releasing; when the cache is empty or holds
        // this object, only the marker is written.
        if (current != null && current != this) {
            ContextItem element = this.getContext().get(InterceptorKey.KEY);
            element.getClass();
            ContinuationDispatcher dispatcher = (ContinuationDispatcher) element;
            InterceptedContinuation continuation = (InterceptedContinuation) current;
            continuation.awaitRelease();
            ReusableContinuation reusable = continuation.getReusable();
            if (reusable != null) {
                reusable.detachChild();
            }
        }

        this.intercepted = ContinuationMarkers.COMPLETED;
    }

    public ContinuationImpl(CompletionContinuation completion, ContextElement context) {
        super(completion);
        this._context = context;
    }
}
