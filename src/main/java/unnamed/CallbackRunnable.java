/*
 * Holds a selector, a callback holder and a Bundle, and when run passes the Bundle to one of two
 * methods on the holder's tabs callback.
 */
package unnamed;

import android.os.Bundle;

public final class CallbackRunnable implements Runnable {
    public final int what;
    public final CustomTabsCallbackHolder callback;
    public final Bundle data;

    public CallbackRunnable(int i, CustomTabsCallbackHolder callbackHolder, Bundle bundle) {
        this.what = i;
        this.callback = callbackHolder;
        this.data = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 selects onMessageChannelReady; every other value falls through to onMinimized.
        switch (this.what) {
            case 0:
                this.callback.tabsCallback.onMessageChannelReady(this.data);
                return;
            default:
                this.callback.tabsCallback.onMinimized(this.data);
                return;
        }
    }
}
