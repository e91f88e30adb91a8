package unnamed;

import android.content.Context;

/**
 * A callback tagged with the kind of work it serves and the object it reports to (as the other
 * kind-dispatched helpers of this package). Kind 6 only holds the application context
 * (ReverseApp2.getContextHolder).
 */
public final class RefreshCallback {
    public final int kind;
    public final Object target;
    public Context context;

    public RefreshCallback(int kind) {
        this(null, kind);
    }

    public RefreshCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
