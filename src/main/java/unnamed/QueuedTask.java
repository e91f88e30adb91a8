package unnamed;

import com.mobile.bizo.videolibrary.epidemicsound.EpidemicServerManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * A task run by a TaskQueue (or submitted to an executor), chosen by kind; subclasses do their own
 * work. When its queue is set, the queue runs its next task once this one is done. Kind 10 (owner
 * the EpidemicAuthManager's ExecutorHolder, whose first is the partner token address): without a
 * signed-in user the partner token is fetched from the app's server and handed to the action
 * (value) as a TokenPair, or the error is.
 */
public class QueuedTask implements Runnable {
    public final Object owner;
    public final Object value;
    public final int kind;
    public TaskQueue queue;

    public QueuedTask(Object owner, int kind) {
        this(owner, null, false, kind);
    }

    public QueuedTask(Object owner, Object value, boolean unused, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    protected void work() {
        switch (kind) {
            case 10: {
                AuthAction action = (AuthAction) value;
                TokenPair partnerTokens;
                try {
                    HttpResult result = ExecutorHolder.getJson((String) ((ExecutorHolder) owner).first, null);
                    if (result.code < 200 || result.code > 299) {
                        throw ExecutorHolder.parseError(result);
                    }
                    JSONObject json = new JSONObject(result.body);
                    partnerTokens = new TokenPair(json.getString("accessToken"), TaskRunnable5.parseTime(json.optString("expiresAt", null)));
                } catch (IOException | JSONException | EpidemicServerManager.ServerException e) {
                    action.onFailure(e);
                    return;
                }
                action.onSuccess(partnerTokens);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void run() {
        try {
            work();
        } finally {
            TaskQueue current = queue;
            if (current != null) {
                current.onFinished(this);
            }
        }
    }
}
