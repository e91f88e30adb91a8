package unnamed;

/**
 * A listener keyed by an index. Type 2 reports the frame-dumping progress of thread key of the
 * BaseEditorTask in target: the time ffmpeg has reached, in ms, as that thread's share.
 */
public final class FirstFrameListener implements ProgressCallback.Listener {
    public final int key;
    public final int type;
    public final Object target;

    public FirstFrameListener(int key, int type, Object target) {
        this.key = key;
        this.type = type;
        this.target = target;
    }

    @Override
    public void onProgress(float timeMillis) {
        if (type != 2) {
            return;
        }
        BaseEditorTask task = (BaseEditorTask) target;
        float selected = task.selectedDuration / task.threadCount;
        float value = selected > 0.0F ? Math.min(1.0F, timeMillis / 1000.0F / selected) : 0.0F;
        task.dumpProgressMap.put(key, value);
        task.updateProgress();
    }
}
