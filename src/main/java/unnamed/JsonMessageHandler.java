/*
 * Contract that pairs a boolean request callback, taking an action and a JSON payload, with an
 * Executor.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface JsonMessageHandler {
    boolean handleRequest(String action, JSONObject payload);

    Executor getExecutor();
}
