/*
 * Drains a MessengerConnection's queue one message at a time on whatever thread runs it. It stops
 * once the connection leaves state 2 or the queue is empty.
 */
package unnamed;

import android.os.Message;
import android.os.RemoteException;

/**
 * Sends the messages a MessengerConnection queued while it was connecting.
 */
public final class ConnectionTask implements Runnable {
    private final MessengerConnection connection;
    private final int kind;

    public ConnectionTask(MessengerConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        while (true) {
            Message message;
            ValueCaller messenger;
            // State is checked and the message taken under the connection's lock, but the send
            // happens outside it, so a blocking send does not hold the lock.
            synchronized (connection) {
                if (connection.state != 2 || connection.queued.isEmpty()) {
                    return;
                }
                message = connection.queued.poll();
                messenger = connection.messenger;
            }
            try {
                messenger.send(message);
            } catch (RemoteException e) {
                // A failed send passes the error text to fail and stops draining; the message
                // already polled is not put back.
                connection.fail(e.getMessage());
                return;
            }
        }
    }
}
