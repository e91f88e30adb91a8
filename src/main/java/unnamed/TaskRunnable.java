package unnamed;

import yads.EventDispatcher;

public final class TaskRunnable implements Runnable {
    public final int taskType;
    public final EventDispatcher target;
    public final int intArg;
    public final long longArg;

    public TaskRunnable(EventDispatcher target, long longArg, int intArg) {
        this.taskType = 0;
        this.target = target;
        this.longArg = longArg;
        this.intArg = intArg;
    }

    public TaskRunnable(EventDispatcher target, int intArg, long longArg) {
        this.taskType = 1;
        this.target = target;
        this.intArg = intArg;
        this.longArg = longArg;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                this.target.onTimedEvent(this.longArg, this.intArg);
                return;
            default:
                this.target.onCountEvent(this.intArg, this.longArg);
                return;
        }
    }
}
