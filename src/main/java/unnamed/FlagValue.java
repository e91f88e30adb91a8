/*
 * Holds a single static atomic counter that any code in the process can share.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A shared counter.
 */
public final class FlagValue {
    /**
     * Starts at zero and can be updated atomically from any thread without locking.
     */
    public static final AtomicInteger counter = new AtomicInteger();

    private FlagValue() {
    }
}
