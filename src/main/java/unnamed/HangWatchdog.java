package unnamed;

import android.util.Log;

/**
 * Watches a processing run and records a hang when its progress has not moved for hangSeconds:
 * the stage it is stuck in goes into the debug info of the run. It stops when the run ends.
 */
public final class HangWatchdog implements Runnable {
    public final BaseEditorTask task;
    public final double hangSeconds;

    public HangWatchdog(BaseEditorTask task, double hangSeconds) {
        this.task = task;
        this.hangSeconds = hangSeconds;
    }

    @Override
    public void run() {
        float lastProgress = task.progress;
        long lastChange = System.currentTimeMillis();
        boolean reported = false;
        while (!task.ended && !task.cancelled && task.getStatus() != android.os.AsyncTask.Status.FINISHED) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                return;
            }
            float progress = task.progress;
            long now = System.currentTimeMillis();
            if (progress != lastProgress) {
                lastProgress = progress;
                lastChange = now;
                reported = false;
            } else if (!reported && now - lastChange >= hangSeconds * 1000.0) {
                reported = true;
                Log.w("EditorTask", "processing hangs in stage " + task.currentStage);
                task.debugLogger.addInfo(task.prefixed("hang"), "stage=" + task.currentStage + ", progress=" + progress);
            }
        }
    }
}
