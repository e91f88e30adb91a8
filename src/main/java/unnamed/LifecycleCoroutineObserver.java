/*
 * Ties a coroutine scope to a lifecycle and cancels the scope's Job once the lifecycle is
 * destroyed. The constructor cancels at once if the lifecycle is already destroyed. Afterwards,
 * onStateChanged performs the same check on each event and unregisters itself, so it receives no
 * further events.
 */
package unnamed;

public final class LifecycleCoroutineObserver implements StateChangeObserver, CoroutineScope
{
    public final LifecycleSource lifecycle;
    public final ContextElement coroutineContext;

    public LifecycleCoroutineObserver(final LifecycleSource lifecycle, final ContextElement coroutineContext) {
        // getClass() only forces a NullPointerException when the context is null.
        coroutineContext.getClass();
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
        if (lifecycle.getCurrentState() == LifecycleState.DESTROYED) {
            // A context with no Job element is left alone, since there is nothing to cancel.
            final Job job = (Job) coroutineContext.get(JobKeys.JOB);
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    @Override
    public final ContextElement getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final void onStateChanged(final EventArgs eventArgs, final EventType eventType) {
        final LifecycleSource lifecycle = this.lifecycle;
        // Matches DESTROYED and any state that LifecycleState orders before it.
        if (lifecycle.getCurrentState().compareTo(LifecycleState.DESTROYED) <= 0) {
            lifecycle.removeObserver(this);
            final Job job = (Job) this.coroutineContext.get(JobKeys.JOB);
            if (job != null) {
                job.cancel(null);
            }
        }
    }
}
