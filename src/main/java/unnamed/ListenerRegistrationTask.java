/*
 * Adds the callback to the host, then calls onComplete at once if the host had already completed,
 * so a late registrant still hears about completion. The completed flag is read under the host's
 * monitor.
 */
package unnamed;

public final class ListenerRegistrationTask extends ActivityActionBase {
    public final TaskHost host;
    public final TaskCallback callback;

    public ListenerRegistrationTask(TaskHost host, TaskCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        this.host.callbacks.add(this.callback);
        TaskHost lock = this.host;
        boolean completed;
        synchronized (lock) {
            completed = lock.completed;
        }
        if (completed) {
            this.callback.onComplete();
        }
    }
}
