// A piece of the bundled SDKs, written from its callers: a task that refreshes its state when a DispatchRunnable4 (kind 0) runs.
package unnamed;

public interface RefreshTask {
    void refresh();
}
