/*
 * Reacts to a failure in one of three ways chosen by kind: cancelling a ScheduledFuture,
 * forwarding the throwable to a ViewFunctionBase, or disposing a DisposableHandle. Both onFailure
 * and toString cast target by kind, so the kind given to the constructor must match the target's
 * runtime type.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancellableHandler implements FailureListener {
    public final int kind;
    public final Object target;

    public CancellableHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        switch (kind) {
            // Passing false lets a task that has already started run to completion instead of
            // interrupting its thread.
            case 0 -> ((ScheduledFuture) target).cancel(false);
            case 1 -> ((ViewFunctionBase) target).invoke(throwable);
            // Any kind other than 0 or 1 lands here, so an unknown kind still needs a
            // DisposableHandle target.
            default -> ((DisposableHandle) target).dispose();
        }
    }

    @Override
    public final String toString() {
        return switch (kind) {
            case 0 -> "CancelFutureOnCancel[" + target + "]";
            case 1 -> "CancelHandler.UserSupplied[" +
                    ((ViewFunctionBase) target).getClass().getSimpleName() + '@' +
                    Preconditions2.identityString(this) + ']';
            default -> "DisposeOnCancel[" + target + ']';
        };
    }
}
