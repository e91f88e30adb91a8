/*
 * Function that treats the first list element as a VAST Creative and returns its companion ads.
 */
package unnamed;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.Creative;

public final class CompanionAdsExtractor implements FunctionInterface {
    @Override public final Object apply(ArrayList self, DelegatingHandler type) {
        // The second argument is ignored, and an empty list throws IndexOutOfBoundsException.
        return ((Creative) self.get(0)).getCompanionAds();
    }
}
