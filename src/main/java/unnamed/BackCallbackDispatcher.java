package unnamed;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackCallbackDispatcher {
    public final Runnable fallbackRunnable;

    /**
     * Copy-on-write lets callbacks be removed while hasEnabledCallbacks iterates over a snapshot.
     */
    public final CopyOnWriteArrayList<zc2> callbacks = new CopyOnWriteArrayList<>();

    public final HashMap<zc2, fc2> cancellables = new HashMap<>();

    public BackCallbackDispatcher(Runnable onAlwaysCallback) {
        this.fallbackRunnable = onAlwaysCallback;
    }

    /**
     * Returns true as soon as the target of one registered callback reports true
     */
    public final boolean hasEnabledCallbacks() {
        // Every entry is cast to qc1. An empty list gives false.
        for (zc2 callback : callbacks) {
            if (((qc1) callback).a.p()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes a registered callback, detaches its observer and runs the fallback runnable.
     *
     * @param callback Callback to remove
     */
    public final void removeCallback(zc2 callback) {
        callbacks.remove(callback);
        fc2 cancellable = cancellables.remove(callback);
        if (cancellable != null) {
            cancellable.a.removeObserver(cancellable.b);
            cancellable.b = null;
        }
        // The fallback runs even when the callback was not registered.
        fallbackRunnable.run();
    }
}
