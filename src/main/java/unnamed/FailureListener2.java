/*
 * Cancel handler that, on failure, asks the continuation for the exception matching the current
 * cancel state. It resumes the continuation with that exception unless the continuation is still
 * active and its delegate's policy handles the exception. It then cancels the continuation if it
 * is no longer active.
 */
package unnamed;

public final class FailureListener2 extends CancelHandler {

    public final CancellableContinuation continuation;

    public FailureListener2(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean handlesCancellation() {
        return true;
    }

    @Override
    public final void onFailure(Throwable failure) {
        final CancelState s = getState();
        final CancellableContinuation c = continuation;
        final Throwable e = c.getException(s);

        if (!c.isActive() || !((ExceptionPolicy) c.delegate).handles(e)) {
            c.resumeWithException(e);

            if (!c.isActive()) {
                c.cancel();
            }
        }
    }
}
