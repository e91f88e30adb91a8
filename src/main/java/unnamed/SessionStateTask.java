package unnamed;

import org.json.JSONObject;

import java.util.HashSet;

import dramerex.am;
import dramerex.p9;
import dramerex.q9;

/**
 * Publishes a view state to the ad sessions whose ids are given (kind 1: hidden sessions, 0: the
 * visible ones).
 */
public final class SessionStateTask extends QueuedTask {
    public final HashSet sessionIds;
    public final JSONObject state;
    public final long timestamp;

    public SessionStateTask(am sender, HashSet sessionIds, JSONObject state, long timestamp, int kind) {
        super(sender, null, false, kind);
        this.sessionIds = new HashSet(sessionIds);
        this.state = state;
        this.timestamp = timestamp;
    }

    @Override
    protected void work() {
        for (Object item : q9.c.b) {
            p9 session = (p9) item;
            if (sessionIds.contains(session.g)) {
                session.a(state);
            }
        }
    }
}
