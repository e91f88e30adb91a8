/*
 * Runs a coroutine body lazily: the constructor wraps the given factory into a continuation tied
 * to this coroutine, and onStart resumes its intercepted form with the unit value. If that start
 * throws, a DispatchException is unwrapped first, the coroutine completes with the failure, and
 * the same throwable is rethrown unchecked.
 */
package unnamed;

import kotlinx.coroutines.DispatchException;

/**
 * Coroutine that starts its block lazily.
 */
public final class ContinuationRunner extends CoroutineBase {
    public final CompletionContinuation delegate;

    public ContinuationRunner(ContextElement context, ContinuationFactory delegate) {
        super(context, false);
        this.delegate = ((DelegateFactory) delegate).create(this, this);
    }

    @Override
    public final void onStart() {
        try {
            CompletionContinuation delegate = this.delegate;
            try {
                Coroutines.resumeCancellable(ContinuationHelper.intercepted(delegate), UnitValue.instance);
                return;
            } catch (Throwable e) {
                Throwable cause = e;
                if (cause instanceof DispatchException) {
                    cause = ((DispatchException) cause).b;
                }
                // The coroutine is completed with the failure before the rethrow, so it ends
                // failed as well as failing the caller of onStart.
                resumeWith(Results.failure(cause));
                throw cause;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Rethrows a checked throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
