package unnamed;

/**
 * A coroutine that runs a block in the caller's scope and resumes the caller's continuation when it completes.
 */
public class ScopedCoroutine implements CompletionContinuation {

    public final ContextElement context;

    /** The caller's continuation. */
    public final CompletionContinuation uCont;

    private boolean completed;

    /** The final state: the value, or a HandledFailure. */
    public Object state;

    public ScopedCoroutine(ContextElement context, CompletionContinuation uCont) {
        this.context = context;
        this.uCont = uCont;
    }

    /**
     * Completes with {@code proposedState} unless completed before; returns the final state (with
     * no child jobs, completion never has to wait).
     */
    public synchronized Object tryCompleteWith(Object proposedState) {
        if (!completed) {
            completed = true;
            state = proposedState;
        }
        return state;
    }

    public void completeWith(Object proposedState) {
        tryCompleteWith(proposedState);
    }

    /** Called after an undispatched run completed; nothing more is needed here. */
    public void afterCompletion() {
    }

    @Override
    public ContextElement getContext() {
        return context;
    }

    /** The block finished after suspending: complete, then resume the caller with the outcome. */
    @Override
    public void resumeWith(Object result) {
        Object finalState = tryCompleteWith(result);
        if (finalState instanceof HandledFailure) {
            uCont.resumeWith(Results.createFailure(((HandledFailure) finalState).cause));
        } else {
            uCont.resumeWith(JobStates.unboxState(finalState));
        }
    }
}
