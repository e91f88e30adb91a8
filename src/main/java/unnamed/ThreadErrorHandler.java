package unnamed;

import android.util.Log;

/**
 * Catches what escapes a frame-dumping thread: the run is marked failed and the exception kept
 * for the report, instead of the app being killed.
 */
public final class ThreadErrorHandler implements Thread.UncaughtExceptionHandler {
    public final BaseEditorTask task;
    public final int threadIndex;

    public ThreadErrorHandler(BaseEditorTask task, int threadIndex) {
        this.task = task;
        this.threadIndex = threadIndex;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("EditorTask", "Exception in processing thread " + threadIndex, throwable);
        if (task.resultCode == 1) {
            task.resultCode = 5;
        }
        task.debugLogger.addInfo(task.prefixed("threadException" + threadIndex), BaseEditorTask.stackTraceOf(throwable));
        task.recordFailure(throwable);
    }
}
