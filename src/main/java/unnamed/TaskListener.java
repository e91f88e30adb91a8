package unnamed;

/**
 * The screen a background task reports to: a progress line while it runs and its result at the
 * end (null when it was cancelled before it had one).
 */
public interface TaskListener {
    void onTaskProgress(String title, int progress);

    void onTaskFinished(FlagBuilder result);
}
