package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A binder proxy that forwards transactions to a remote service.
 */
public final class RemoteProxy implements IAdManagerService, IInterface {

    public final IBinder remote;

    /**
     * Constructs a new RemoteProxy with the given remote binder.
     *
     * @param remoteIn the remote binder
     */
    public RemoteProxy(IBinder remoteIn) {
        this.remote = remoteIn;
    }

    /**
     * Returns the remote binder.
     *
     * @return the remote binder behind this proxy
     */
    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Transacts data with the remote service and returns a Parcel.
     *
     * @param code the service-specific transaction code
     * @param data the Parcel data sent to the service; it is always recycled
     * @return a Parcel containing the reply from the service
     * @throws RemoteException if a transport error occurs
     */
    public Parcel transact(int code, Parcel data) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            // Rethrows an exception that the service wrote into the reply, before the caller reads
            // any result.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            // data is recycled on every path, so callers must not touch it after this call.
            data.recycle();
        }
        // The caller owns the returned reply and must recycle it.
        return reply;
    }
}
