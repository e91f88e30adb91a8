/*
 * Makes threads by variant: 0 names a thread around WrappedRunnable kind 0
 * "glide-active-resources", 1 builds a WorkerThread, 2 uses the default factory with
 * WrappedRunnable kind 1, others a ServiceThread.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int variant;

    public NamedThreadFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.variant) {
            case 0:
                return new Thread(new WrappedRunnable(0, runnable), "glide-active-resources");
            case 1:
                return new WorkerThread(runnable);
            case 2:
                return Executors.defaultThreadFactory().newThread(new WrappedRunnable(1, runnable));
            default:
                return new ServiceThread(runnable);
        }
    }
}
