package unnamed;

import android.util.Log;

/**
 * Kills a process that is still running once the timeout has passed. Interrupting the thread
 * that runs it cancels the timeout.
 */
public final class ProcessTimeout implements Runnable {
    public final long timeoutMillis;
    public final Process process;
    public volatile boolean timedOut;

    public ProcessTimeout(long timeoutMillis, Process process) {
        this.timeoutMillis = timeoutMillis;
        this.process = process;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(timeoutMillis);
        } catch (InterruptedException e) {
            return;
        }
        if (process.isAlive()) {
            Log.w("FFmpegManager", "Process timed out after " + timeoutMillis + " ms, destroying it");
            timedOut = true;
            process.destroy();
        }
    }
}
