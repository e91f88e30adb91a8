/*
 * Runnable that calls one of two static MaxAdViewImpl methods on the ad view it holds, chosen by
 * kind: 0 calls k and every other value calls o.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public final class AdViewRunnable implements Runnable {

    public final int kind;
    public final MaxAdViewImpl adView;

    public AdViewRunnable(MaxAdViewImpl maxAdViewImpl, int i) {
        this.kind = i;
        this.adView = maxAdViewImpl;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MaxAdViewImpl.k(this.adView);
                return;
            }
            default: {
                MaxAdViewImpl.o(this.adView);
                return;
            }
        }
    }
}
