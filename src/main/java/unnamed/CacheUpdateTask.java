/*
 * Registers or refreshes a session task under the key that SessionRegistry.keyFor computes from
 * the registry and the JSON. On a miss it creates a task with all four state flags false and
 * caches it; on a hit it rebinds the existing task to the new session. In both cases a fresh
 * AdConfig2 becomes both config and activeConfig, a ConfigRefreshTask is submitted, and listener
 * and executor are replaced last.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public final class CacheUpdateTask extends ActivityActionBase {
    public final SessionRegistry repository;
    public final JSONObject json;
    public final SessionContext session;
    public final SessionListener listener;
    public final SessionExecutor executor;

    public CacheUpdateTask(SessionRegistry repository, JSONObject json, SessionContext session, SessionListener listener, SessionExecutor executor) {
        this.repository = repository;
        this.json = json;
        this.session = session;
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void execute() {
        SessionRegistry repository = this.repository;
        JSONObject json = this.json;
        String key = SessionRegistry.keyFor(repository, json);
        HashMap<String, SessionTask> cache = repository.sessions;
        SessionTask task = cache.get(key);
        SessionContext session = this.session;
        // A new task is put in the map only after its refresh task has been submitted.
        if (task == null) {
            task = new SessionTask(session);
            task.started = false;
            task.finished = false;
            task.paused = false;
            task.released = false;
            AdConfig2 config = new AdConfig2(json);
            task.config = config;
            task.activeConfig = config;
            TaskExecutor.submit(new ConfigRefreshTask(task));
            cache.put(key, task);
        } else {
            task.session = session;
            AdConfig2 config = new AdConfig2(json);
            task.config = config;
            task.activeConfig = config;
            TaskExecutor.submit(new ConfigRefreshTask(task));
        }
        task.listener = listener;
        task.executor = executor;
    }
}
