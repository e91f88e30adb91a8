package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

/**
 * Builds measurement events and hands bundles back to callers. holder is the ExecutorHolder2 it
 * belongs to.
 */
public final class EventHelper {
    public final Object holder;

    public EventHelper(ExecutorHolder2 holder) {
        this.holder = holder;
    }

    /**
     * Sends data to callback as the byte array "r" of a bundle; a failed delivery is logged.
     */
    public void sendBundle(BundleCallback callback, byte[] data) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("r", data);
        try {
            callback.onBundle(bundle);
        } catch (RemoteException e) {
            ((ExecutorHolder2) holder).logger.errorLog.logValue(e, "Error returning byte array to wrapper");
        }
    }

    /**
     * An event called name with params, from origin at timeMillis. An empty name is refused with
     * IllegalArgumentException.
     */
    public OriginParams createParams(String name, Bundle params, String origin, long timeMillis, boolean checkName) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Event name is empty");
        }
        Bundle copy = params != null ? new Bundle(params) : new Bundle();
        return new OriginParams(name, new EventParams((ExecutorHolder2) holder, origin, "", name, 0, 0, copy), origin, timeMillis);
    }
}
