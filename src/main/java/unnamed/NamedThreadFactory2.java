/*
 * Thread factory whose mode decides how a thread is built from threadName and the runnable.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {

    public final int mode;
    public final String threadName;

    public NamedThreadFactory2(String threadName, int mode) {
        this.mode = mode;
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0: {
                Thread thread = new Thread(
                        runnable,
                        this.threadName
                );
                // Priority 10 equals Thread.MAX_PRIORITY.
                thread.setPriority(10);
                return thread;
            }
            case 1: {
                Thread thread = new Thread(
                        runnable,
                        this.threadName
                );
                // Mode 1 keeps the priority inherited from the creating thread.
                return thread;
            }
            case 2:
            default: {
                // Mode 2 and unknown modes hand the name and runnable to yads.t85.a.
                return yads.t85.a(
                        this.threadName,
                        runnable
                );
            }
        }
    }
}
