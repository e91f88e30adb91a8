package unnamed;

import com.smaato.sdk.interstitial.InterstitialAdBase;
import com.smaato.sdk.ng.models.Ad;

import java.util.ArrayList;

/**
 * Extractor for the creative id of an ad object (a loaded ad or an interstitial ad)
 */
public final class CreativeIdExtractor implements FunctionInterface {

    @Override
    public final Object call(final ArrayList objects, final DelegatingHandler transferableXMLReader) {
        if (objects.get(0) instanceof InterstitialAdBase) {
            return ((InterstitialAdBase) objects.get(0)).getCreativeId();
        }
        return ((Ad) objects.get(0)).getCreativeId();
    }
}
