package unnamed;

/**
 * Turns the output time of the audio extraction into the audio share of the progress.
 */
public final class ExtractProgressCallback implements ProgressCallback.Listener {
    public final BaseEditorTask task;
    public final float duration;

    public ExtractProgressCallback(BaseEditorTask task, float duration) {
        this.task = task;
        this.duration = duration;
    }

    @Override
    public void onProgress(float timeMillis) {
        task.audioProgress = duration > 0.0F ? Math.min(1.0F, timeMillis / 1000.0F / duration) : 0.0F;
        task.updateProgress();
    }
}
