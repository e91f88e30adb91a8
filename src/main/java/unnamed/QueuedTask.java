package unnamed;

/**
 * A task run by a TaskQueue (or submitted to an executor), chosen by kind; subclasses do their own
 * work. When its queue is set, the queue runs its next task once this one is done. Kind 10: the
 * action (value) that needs fresh tokens fails, as there is no authorization state to refresh
 * them from.
 */
public class QueuedTask implements Runnable {
    public final Object owner;
    public final Object value;
    public final int kind;
    public TaskQueue queue;

    public QueuedTask(Object owner, int kind) {
        this(owner, null, false, kind);
    }

    public QueuedTask(Object owner, Object value, boolean unused, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    protected void work() {
        switch (kind) {
            case 10:
                ((AuthAction) value).onFailure(new IllegalStateException("No authorization state"));
                return;
            default:
                return;
        }
    }

    @Override
    public final void run() {
        try {
            work();
        } finally {
            TaskQueue current = queue;
            if (current != null) {
                current.onFinished(this);
            }
        }
    }
}
