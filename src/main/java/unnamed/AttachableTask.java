package unnamed;

/**
 * A background task that a screen can attach to, and detach from with null when it goes away;
 * a screen attaching after the task ended gets the stored result at once.
 */
public interface AttachableTask {
    void attach(TaskListener listener);
}
