// A piece of the bundled SDKs, written from its callers: a task that syncs its state when a DispatchRunnable4 (kind 2) runs.
package unnamed;

public interface SyncTask {
    void sync();
}
