/*
 * Runs one ad event for an AdEventForwarder, chosen by the action code. Codes 0 and 1 clear the
 * loader's active ad, report it finished, and reload it if auto-reload is set. Code 2 reports the
 * ad opened, and any other code reports a click.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final AdEventForwarder target;

    public ActionRunnable(AdEventForwarder adEventForwarder, int i) {
        this.action = i;
        this.target = adEventForwarder;
    }

    @Override
    public final void run() {
        // Cases 0 and 1 run the same steps. activeAd is cleared before onAdFinished, so the
        // listener already sees no active ad. The reload starts only after the listener returns.
        switch (this.action) {
            case 0:
                BaseAdLoader adLoader = this.target.adListener;
                adLoader.activeAd = null;
                this.target.outerListener.onAdFinished(adLoader);
                if (adLoader.autoReload) {
                    adLoader.loadAd();
                    return;
                }
                return;
            case 1:
                BaseAdLoader adLoader2 = this.target.adListener;
                adLoader2.activeAd = null;
                this.target.outerListener.onAdFinished(adLoader2);
                if (adLoader2.autoReload) {
                    adLoader2.loadAd();
                    return;
                }
                return;
            case 2:
                BaseAdLoader adLoader3 = this.target.adListener;
                this.target.outerListener.onAdOpened(adLoader3);
                return;
            default:
                this.target.outerListener.onAdClicked(this.target.adListener);
                return;
        }
    }
}
