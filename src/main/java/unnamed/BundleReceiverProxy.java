/*
 * Binder proxy that sends a Bundle across IPC. It writes the bundle into a parcel from the base
 * class and transacts it with call code 1 on the delegate.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleReceiverProxy extends RemoteProxyBase implements BundleReceiver {
  public BundleReceiverProxy(IBinder delegate) { super(delegate, "com.google.android.gms.measurement.api.internal.IBundleReceiver", 5); }

  @Override
  public final void receiveBundle(Bundle bundle) {
    Parcel p = this.obtainParcel();
    ParcelWriter.writeParcelable(p, bundle);
    this.transact(1, p);
  }
}
