package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Marks a processing run as alive: while it runs, the pid of the process doing it and a heartbeat
 * time are written to the "processingPreferences" every second, so a later start can tell that a
 * run was killed. reset() stops the heartbeat and clears the marks.
 */
public final class ProcessingHandler extends Handler {
    public Context context;
    public int pid;

    public ProcessingHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || context == null) {
            return;
        }
        context.getSharedPreferences("processingPreferences", 0).edit()
                .putInt("processingPid", pid)
                .putLong("processingHeartbeat", System.currentTimeMillis())
                .apply();
        sendEmptyMessageDelayed(0, 1000L);
    }

    public void reset() {
        removeMessages(0);
        if (context != null) {
            context.getSharedPreferences("processingPreferences", 0).edit()
                    .remove("processingPid")
                    .remove("processingHeartbeat")
                    .apply();
        }
    }
}
