package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Sends the crash reports kept on the device. Nothing is kept here, so each step completes at
 * once.
 */
public final class CrashReportController {
    public final Coordinator reportCoordinator = new Coordinator();
    public final Worker worker = new Worker();

    /** Completes when the pending reports are written. */
    public static Task flushPending(CrashReportController controller) {
        return Tasks.forResult(null);
    }

    public static final class Coordinator {
        /** Completes when the kept reports are sent. */
        public Task sendReports(String sessionId, WorkerExecutor executor) {
            return Tasks.forResult(null);
        }
    }

    public static final class Worker {
        public final WorkerExecutor executor = new WorkerExecutor();
    }
}
