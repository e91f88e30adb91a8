package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Receives a bundle from the measurement service.
 */
public interface BundleCallback {
    void onBundle(Bundle bundle) throws RemoteException;
}
