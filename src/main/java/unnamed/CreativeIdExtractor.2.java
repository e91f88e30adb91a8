package unnamed;

import com.smaato.sdk.interstitial.InterstitialAdBase;

import java.util.ArrayList;

/**
 * Extractor for the creative id of an interstitial ad object
 */
public final class CreativeIdExtractor implements FunctionInterface {

    @Override
    public final Object call(ArrayList arrayList, DelegatingHandler handler) {
        return ((InterstitialAdBase) arrayList.get(0)).getCreativeId();
    }
}
