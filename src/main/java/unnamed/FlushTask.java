// A piece of the bundled SDKs, written from its callers: a task that flushes what it holds when a DispatchRunnable4 (kind 1) runs.
package unnamed;

public interface FlushTask {
    void flush();
}
