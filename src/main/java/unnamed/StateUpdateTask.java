package unnamed;

import org.json.JSONObject;

import java.util.HashSet;

/**
 * Publishes a view state to the ad sessions whose ids are given (kind 0: hidden sessions, 1: the
 * visible ones).
 */
public final class StateUpdateTask extends QueuedTask {
    public final HashSet sessionIds;
    public final JSONObject state;
    public final long timestamp;

    public StateUpdateTask(ValueCaller caller, HashSet sessionIds, JSONObject state, long timestamp, int kind) {
        super(caller, null, false, kind);
        this.sessionIds = new HashSet(sessionIds);
        this.state = state;
        this.timestamp = timestamp;
    }

    @Override
    protected void work() {
        for (Object id : sessionIds) {
            AdSession session = AdSessionRegistry.instance.find((String) id);
            if (session != null) {
                session.publishState(state, timestamp);
            }
        }
    }
}
