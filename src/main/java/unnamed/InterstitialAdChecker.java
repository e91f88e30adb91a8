/*
 * Returns, boxed, whether the list's first DTBAdSize is interstitial; an empty list throws, and
 * the handler is ignored.
 */
package unnamed;

import com.amazon.device.ads.DTBAdSize;

import java.util.ArrayList;

public final class InterstitialAdChecker implements FunctionInterface {
    @Override // unnamed.FunctionInterface
    public final Object checkInterstitial(ArrayList arrayList, DelegatingHandler delegatingHandler) {
        return Boolean.valueOf(((DTBAdSize) arrayList.get(0)).isInterstitialAd());
    }
}
