package unnamed;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * A value handed back by a call. As a fetch result it carries videos and lastUpdate; built from a
 * binder it is the Messenger that talks to a service; for an ad view scan, queue is the task queue
 * its state updates go to; as the callback of the launch consent flow it hands the outcome on to
 * listener.
 */
public final class ValueCaller implements Listener {
    public Object videos;
    public Object lastUpdate;
    public Messenger messenger;
    public Object queue;
    public Listener listener;

    public ValueCaller(Object videos, Object lastUpdate) {
        this.videos = videos;
        this.lastUpdate = lastUpdate;
    }

    /**
     * Wraps a service's messenger binder; any other binder is refused with RemoteException.
     */
    public ValueCaller(IBinder binder) throws RemoteException {
        if (!"android.os.IMessenger".equals(binder.getInterfaceDescriptor())) {
            throw new RemoteException("Invalid interface descriptor: " + binder.getInterfaceDescriptor());
        }
        this.messenger = new Messenger(binder);
    }

    public void send(Message message) throws RemoteException {
        messenger.send(message);
    }

    @Override
    public void onResult(Object result, Exception error) {
        if (listener != null) {
            listener.onResult(result, error);
        }
    }
}
