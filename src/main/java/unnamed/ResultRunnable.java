/*
 * Runs one repository query for a waiting thread and hands back the result through a shared
 * AtomicReference. The mode picks the query: 0 calls queryOne with QUERY_A, 1 calls queryAll with
 * QUERY_B, and any other value calls queryCount with QUERY_D. Each query uses the config id of the
 * ExecutorHolder2 held as the source's target. The result is stored and notify is called while
 * holding the reference's monitor, so a caller waiting on that same reference wakes once the run
 * ends.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ResultRunnable implements Runnable {
    public final int mode;

    public final AtomicReference result;

    public final TaskSource source;

    public ResultRunnable(TaskSource source, AtomicReference result, int mode) {
        this.mode = mode;
        // All three cases do the same thing. A null source makes requireNonNull throw a
        // NullPointerException.
        switch (mode) {
            case 1:
                this.result = result;
                Objects.requireNonNull(source);
                this.source = source;
                return;
            case 2:
                this.result = result;
                Objects.requireNonNull(source);
                this.source = source;
                return;
            default:
                this.result = result;
                Objects.requireNonNull(source);
                this.source = source;
                return;
        }
    }

    @Override
    public final void run() {
        AtomicReference atomicReference;

        int mode = this.mode;
        switch (mode) {
            case 0:
                atomicReference = this.result;
                // set and notify run under the reference's own lock, which Object.notify requires.
                // Because notify sits in finally, the waiter still wakes when the query throws,
                // and in that case the reference keeps its previous value.
                synchronized (atomicReference) {
                    try {
                        ExecutorHolder2 holder = (ExecutorHolder2) this.source.target;
                        atomicReference.set(holder.repository.queryOne(
                                holder.getConfig().getId(), QueryFlags.QUERY_A));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            case 1:
                atomicReference = this.result;
                synchronized (atomicReference) {
                    try {
                        ExecutorHolder2 holder = (ExecutorHolder2) this.source.target;
                        atomicReference.set(holder.repository.queryAll(
                                holder.getConfig().getId(), QueryFlags.QUERY_B));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            default:
                atomicReference = this.result;
                synchronized (atomicReference) {
                    try {
                        ExecutorHolder2 holder = (ExecutorHolder2) this.source.target;
                        atomicReference.set(holder.repository.queryCount(
                                holder.getConfig().getId(), QueryFlags.QUERY_D));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
        }
    }
}
