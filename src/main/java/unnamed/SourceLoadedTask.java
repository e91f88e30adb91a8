package unnamed;

/**
 * Hands the speed editor's loaded source to the screen on the UI thread: the path to play (null
 * when loading failed), its duration in seconds and whether it has sound.
 */
public final class SourceLoadedTask implements Runnable {
    public final SpeedEditorTask task;
    public final String videoPath;
    public final Float durationSec;
    public final boolean containsAudio;

    public SourceLoadedTask(SpeedEditorTask task, String videoPath, Float durationSec, boolean containsAudio) {
        this.task = task;
        this.videoPath = videoPath;
        this.durationSec = durationSec;
        this.containsAudio = containsAudio;
    }

    @Override
    public void run() {
        if (task.activity.isFinishing()) {
            return;
        }
        task.activity.onSourceLoaded(videoPath, durationSec, containsAudio);
    }
}
