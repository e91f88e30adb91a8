package unnamed;

import android.os.Message;
import android.util.Log;

import java.util.ArrayDeque;

/**
 * A connection to a service over a Messenger. state is 1 while connecting, 2 once connected and
 * 4 after it failed; queued holds messages waiting for the connection.
 */
public final class MessengerConnection {
    public final TaskRunner client;
    public final ArrayDeque<Message> queued = new ArrayDeque<>();
    public ValueCaller messenger;
    public int state = 1;

    public MessengerConnection(TaskRunner client) {
        this.client = client;
    }

    public synchronized void fail(String reason) {
        Log.w("MessengerConnection", "Disconnected: " + reason);
        state = 4;
        messenger = null;
        queued.clear();
    }
}
