package unnamed;

/**
 * Turns the output time of one thread's make-video run into that thread's share of the progress.
 */
public final class ProgressListener implements ProgressCallback.Listener {
    public final BaseEditorTask task;
    public final int threadIndex;
    public final float duration;

    public ProgressListener(BaseEditorTask task, int threadIndex, float duration) {
        this.task = task;
        this.threadIndex = threadIndex;
        this.duration = duration;
    }

    @Override
    public void onProgress(float timeMillis) {
        // Seconds done of the thread's part; e.g. 3000 ms of a 6 s part gives 0.5.
        float value = duration > 0.0F ? Math.min(1.0F, timeMillis / 1000.0F / duration) : 0.0F;
        task.makeProgressMap.put(threadIndex, value);
        task.updateProgress();
    }
}
