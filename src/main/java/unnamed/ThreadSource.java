package unnamed;

/**
 * Runs finished tasks on its own thread.
 */
public interface ThreadSource {
    void notifyTask(TaskHolder task);
}
