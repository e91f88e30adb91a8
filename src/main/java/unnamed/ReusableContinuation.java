package unnamed;

/**
 * A cancellable continuation around a delegate, which a dispatching continuation may hand out again for its next suspension.
 */
public class ReusableContinuation implements CompletionContinuation {

    /** How the delegate is resumed: 1 cancellable, 2 cancellable and reusable. */
    public final int resumeMode;

    public final CompletionContinuation delegate;

    /** Set once resumed or cancelled; reset when the continuation is reused. */
    private boolean completed;

    private boolean cancelled;

    public ReusableContinuation(int resumeMode, CompletionContinuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    /** Makes this continuation ready for another suspension; false when it was cancelled. */
    public synchronized boolean tryResetForReuse() {
        if (cancelled) {
            return false;
        }
        completed = false;
        return true;
    }

    public synchronized boolean cancel() {
        if (completed) {
            return false;
        }
        completed = true;
        cancelled = true;
        return true;
    }

    @Override
    public ContextElement getContext() {
        return delegate.getContext();
    }

    /** Resumes the delegate once; later results, and any after a cancel, are dropped. */
    @Override
    public void resumeWith(Object result) {
        synchronized (this) {
            if (completed) {
                return;
            }
            completed = true;
        }
        delegate.resumeWith(result);
    }
}
