/*
 * Maps the active network's transports to a label, checking wifi before cellular, so a network
 * with both reports wifi.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * The kind of network the device is on: "wifi", "cellular", "other" or "none".
 */
public final class NetworkStatus {
    private NetworkStatus() {
    }

    public static String read(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "none";
        }
        // With no active network, or with capabilities that cannot be read, this is null and the
        // result is none.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return "none";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "cellular";
        }
        // Any other transport, such as ethernet, gives other.
        return "other";
    }
}
