package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the threads of an image-loading pool; with preventNetworkOperations set, each thread runs
 * under a policy that kills the process on network access (TaskRunnable4 kind 14).
 */
public final class PolicyThreadFactory implements ThreadFactory {
    private final String name;
    public final boolean preventNetworkOperations;
    private final AtomicInteger count = new AtomicInteger();

    public PolicyThreadFactory(String name, boolean preventNetworkOperations) {
        this.name = name;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new TaskRunnable4(this, runnable, false, 14), name + "-thread-" + count.getAndIncrement());
    }
}
