/*
 * Runnable that acts on its owner's AdLoader, with the branch picked by type. For type 0 or 1 it
 * clears the loader's pending ad and, when retry is enabled, starts a new load with loadAd. Any
 * other type only checks that the loader exists.
 */
package unnamed;

public final class AdRetryRunnable implements Runnable {

    public final int type;
    public final AdOwner owner;

    public AdRetryRunnable(AdOwner adOwner, int i) {
        type = i;
        owner = adOwner;
    }

    @Override
    public final void run() {
        AdOwner adOwner = owner;
        switch (type) {
            case 0:
                AdLoader loader = adOwner.loader;
                loader.getClass();
                loader.pendingAd = null;
                if (loader.retryEnabled) {
                    loader.loadAd();
                }
                break;
            case 1:
                AdLoader loader2 = adOwner.loader;
                loader2.getClass();
                loader2.pendingAd = null;
                if (loader2.retryEnabled) {
                    loader2.loadAd();
                }
                break;
            default:
                AdLoader loader3 = adOwner.loader;
                loader3.getClass();
                break;
        }
    }
}
