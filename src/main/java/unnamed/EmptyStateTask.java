package unnamed;

/**
 * Publishes an empty view state to every ad session: no ad is visible.
 */
public final class EmptyStateTask extends QueuedTask {
    public EmptyStateTask(ValueCaller caller) {
        super(caller, null, false, 0);
    }

    @Override
    protected void work() {
        for (Object session : AdSessionRegistry.instance.sessions) {
            ((AdSession) session).publishState(null, System.nanoTime());
        }
    }
}
