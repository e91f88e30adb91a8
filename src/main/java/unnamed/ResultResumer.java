/*
 * A completion handler that resumes an awaiting continuation with the job's final outcome once the
 * job completes.
 */
package unnamed;

public final class ResultResumer extends CompletionNode {
    public final AwaitContinuation continuation;

    public ResultResumer(AwaitContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean isOnCancelling() {
        // Returning false means this runs on final completion, not when cancellation starts.
        return false;
    }

    @Override
    public final void invoke(Throwable th) {
        // The outcome is read from the job's state, not from th. A HandledFailure becomes a
        // failure result; any other state is unboxed into the value.
        Object state = getJob().getState();
        if (state instanceof HandledFailure) {
            this.continuation.resumeWith(Results.createFailure(((HandledFailure) state).cause));
        } else {
            this.continuation.resumeWith(CompletionStates.unboxState(state));
        }
    }
}
