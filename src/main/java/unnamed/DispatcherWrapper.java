/*
 * Wraps a task dispatcher under a display name. dispatch, dispatchYield and isDispatchNeeded go
 * straight to the wrapped dispatcher, while delayed resumes and timeouts go to a separate delay
 * scheduler. toString returns only the name.
 */
package unnamed;

public final class DispatcherWrapper extends TaskDispatcher implements DelayScheduler {
    public final String name;
    public final DelayScheduler fallbackDispatcher;
    public final TaskDispatcher dispatcher;

    public DispatcherWrapper(TaskDispatcher dispatcher, String name) {
        DelayScheduler delayScheduler;
        if (dispatcher instanceof DelayScheduler) {
            delayScheduler = (DelayScheduler) dispatcher;
        } else {
            delayScheduler = null;
        }
        // If the wrapped dispatcher also implements DelayScheduler it handles delays as well;
        // otherwise DefaultDelay.INSTANCE does, so fallbackDispatcher is never null.
        this.fallbackDispatcher = delayScheduler == null ? DefaultDelay.INSTANCE : delayScheduler;
        this.dispatcher = dispatcher;
        this.name = name;
    }

    @Override
    public final void dispatch(ContextElement context, Runnable runnable) {
        this.dispatcher.dispatch(context, runnable);
    }

    @Override
    public final void dispatchYield(ContextElement context, Runnable runnable) {
        this.dispatcher.dispatchYield(context, runnable);
    }

    @Override
    public final boolean isDispatchNeeded(ContextElement context) {
        return this.dispatcher.isDispatchNeeded(context);
    }

    @Override
    public final void scheduleResumeAfterDelay(long delayMillis, CancellableContinuation continuation) {
        this.fallbackDispatcher.scheduleResumeAfterDelay(delayMillis, continuation);
    }

    @Override
    public final String toString() {
        return this.name;
    }

    @Override
    public final DisposableHandle invokeOnTimeout(long delayMillis, Runnable runnable, ContextElement context) {
        return this.fallbackDispatcher.invokeOnTimeout(delayMillis, runnable, context);
    }
}
