/*
 * Registers a completion listener on a shared registry, or, if the registry already reports
 * completion, posts a task that notifies the listener instead of storing it. The completed check
 * and the add both run while holding the registry's monitor.
 */
package unnamed;

import java.util.ArrayList;

public final class AddListenerTask extends ActivityActionBase {
    public final ListenerRegistry lock;
    public final CompletionListener listener;

    public AddListenerTask(ListenerRegistry lock, CompletionListener listener) {
        this.lock = lock;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        ListenerRegistry lock = this.lock;
        CompletionListener listener = this.listener;
        synchronized (lock) {
            // Returning here keeps a late listener out of the list; it is reached once, through
            // the posted task.
            if (lock.completed.get()) {
                TaskExecutor.post(new NotifyListenerTask(listener));
                return;
            }
            ArrayList<CompletionListener> listeners;
            synchronized (lock) {
                listeners = lock.listeners;
            }

            listeners.add(listener);
        }
    }
}
