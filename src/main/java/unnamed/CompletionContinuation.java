package unnamed;

/**
 * Where a suspended call goes on: its context, and the call that takes its result.
 */
public interface CompletionContinuation {

    ContextElement getContext();

    /** Resumes with a value, or with a failure made by Results.createFailure. */
    void resumeWith(Object result);
}
