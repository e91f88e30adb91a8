package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Talks to the install referrer service over its binder.
 */
public final class ReferrerServiceProxy extends BinderProxy implements ReferrerService {
    public ReferrerServiceProxy(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    /**
     * A parcel for a call, starting with the service's interface token.
     */
    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends data as call code and returns the reply, after reading the exception the service may
     * have written; data is recycled here, the reply is the caller's to recycle.
     */
    public Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
