/*
 * Runs one of two static DeferredBatchExecutor operations on the held executor, picked by kind: c
 * for 0 and d for any other value.
 */
package unnamed;

import io.appmetrica.analytics.coreutils.internal.buffering.DeferredBatchExecutor;

public final class BatchRunnable implements Runnable {
    public final DeferredBatchExecutor executor;
    public final int kind;

    public BatchRunnable(DeferredBatchExecutor executor, int i) {
        this.kind = i;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DeferredBatchExecutor.c(this.executor);
                return;
            }
            default: {
                DeferredBatchExecutor.d(this.executor);
                return;
            }
        }
    }
}
