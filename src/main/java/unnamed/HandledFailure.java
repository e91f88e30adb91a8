/*
 * Pairs a failure cause with a volatile handled flag, 1 when check is true and 0 otherwise, which
 * handledUpdater can change atomically; toString shows the class name and cause.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class HandledFailure {
    public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(HandledFailure.class, "_handled$volatile");
    private volatile int _handled$volatile;
    public final Throwable cause;

    public HandledFailure(boolean check, Throwable th) {
        this.cause = th;
        this._handled$volatile = check ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }
}
