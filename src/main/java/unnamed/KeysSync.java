// A piece of the bundled crash-reporting SDK, written from its callers: custom keys kept in memory, marked when changed, and written for the session by DispatchRunnable4 (kind 4).
package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class KeysSync {
    /** The write queued for the keys; cleared when the write runs. */
    public final AtomicReference pendingWrite = new AtomicReference();
    /** The keys; the mark says they changed since they were last written. */
    public final AtomicMarkableReference keys = new AtomicMarkableReference(new KeyMap(), false);
    public SessionStore store;
    /** True for the SDK's own keys, false for the app's. */
    public boolean internal;
}
