/*
 * Client-side binder proxy with two calls that build the same request and differ only in their
 * transaction code. Each request carries an interface binder, a string, an int and a second
 * interface binder, in that order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy extends ParcelProxy {

    public ServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }

    public final RemoteObject createSession(WrapperStub wrapper, String name, int number, WrapperStub otherWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, wrapper);
        data.writeString(name);
        data.writeInt(number);
        ParcelHelper.writeStrongInterface(data, otherWrapper);
        // This call uses code 2 and openSession uses code 3. The reply's strong binder is
        // converted through WrapperStub.asInterface, and the reply parcel is recycled only after
        // that read.
        Parcel reply = transactAndReadReply(2, data);
        RemoteObject result = WrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final RemoteObject openSession(WrapperStub wrapper, String name, int number, WrapperStub otherWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, wrapper);
        data.writeString(name);
        data.writeInt(number);
        ParcelHelper.writeStrongInterface(data, otherWrapper);
        Parcel reply = transactAndReadReply(3, data);
        RemoteObject result = WrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
