/*
 * ActivityActionBase whose execute posts an OwnerTaskRunnable, which wraps this action and its
 * owner, to TaskExecutor.
 */
package unnamed;

public final class MainThreadTask2 extends ActivityActionBase {
    public final TaskOwner owner;

    public MainThreadTask2(TaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        TaskExecutor.post(new OwnerTaskRunnable(this));
    }
}
