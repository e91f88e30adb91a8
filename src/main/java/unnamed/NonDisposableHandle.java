/*
 * Shared singleton handle: disposing it does nothing, it declines child cancellation by returning
 * false, and it reports no parent job.
 */
package unnamed;

/**
 * A handle whose disposal does nothing.
 */
public final class NonDisposableHandle implements DisposableHandle, JobNode {

    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void dispose() {
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }

    @Override
    public Job getParent() {
        return null;
    }
}
