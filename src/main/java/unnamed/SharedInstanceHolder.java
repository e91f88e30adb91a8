/*
 * Caches the process-wide SharedInstance from SharedInstanceStore. If the store has none yet, one
 * is created and stored under the store's class lock. Reading UriConstants.contentUri first makes
 * that class initialize before the store is touched.
 */
package unnamed;

import android.net.Uri;

public abstract class SharedInstanceHolder {
    public static final SharedInstance instance;

    static {
        Uri contentUri = UriConstants.contentUri;
        Class<SharedInstanceStore> storeClass = SharedInstanceStore.class;
        SharedInstance shared;
        synchronized (storeClass) {
            if (SharedInstanceStore.instance == null) {
                SharedInstance created = new SharedInstance();
                synchronized (storeClass) {
                    if (SharedInstanceStore.instance != null) {
                        throw new IllegalStateException("init() already called");
                    }
                    SharedInstanceStore.instance = created;
                }
            }
            shared = SharedInstanceStore.instance;
        }
        instance = shared;
    }
}
