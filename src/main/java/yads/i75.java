package yads;

import android.util.Log;

/**
 * Reports ad events of the ads SDK; no ads service runs here, so they are logged.
 */
public final class i75 {
    private i75() {
    }

    public static void b(Object event) {
        Log.d("Ads", "Ad event: " + event);
    }
}
