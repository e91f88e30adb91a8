/*
 * Sets a BidMachine interstitial ad's listener from a call's argument list, where index 0 holds
 * the InterstitialAd and index 1 the InterstitialListener, and it returns null.
 */
package unnamed;

import io.bidmachine.interstitial.InterstitialAd;
import io.bidmachine.interstitial.InterstitialListener;

import java.util.ArrayList;

public final class InterstitialListenerSetter implements FunctionInterface {
    public InterstitialListenerSetter() {
    }

    @Override // unnamed.FunctionInterface
    public final Object call(ArrayList arrayList, DelegatingHandler delegatingHandler) {
        ((InterstitialAd) arrayList.get(0)).setListener((InterstitialListener) arrayList.get(1));
        return null;
    }
}
