/*
 * Turns the fields gathered by the base builders into request objects: the outer builder yields an
 * AdRequest2 and the nested WithDimensions yields an AdRequest carrying one size. Both build
 * methods require an ad unit id; when it is null they report the error through ArgumentChecks and
 * return null instead of a request.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public final class AdRequestBuilder extends BaseAdRequestBuilder {
    @Override
    public final AdBuilder asBase() {
        return this;
    }

    public final AdRequest2 build() {
        String str = this.adUnitId;
        if (str == null) {
            ArgumentChecks.illegalArgument("Ad unit ID cannot be null.");
            return null;
        }
        String requestAgent = this.requestAgent;
        Bundle extras = this.extras;
        String trackingId = this.trackingId;
        return new AdRequest2(str, this.contentUrl, requestAgent, this.adType, extras, this.mediationId, this.publisherId, this.sessionId, trackingId);
    }

    public AdRequestBuilder(String str) {
        super(str);
    }

    /**
     * The builder of a sized ad request: an ad unit id with its dimensions.
     */
    public static final class WithDimensions extends AdRequestBuilderBase {
        public RequestOptions options;
        public final AdDimensions dimension;
        public final List dimensionList;

        public WithDimensions(String adUnitId, AdDimensions dimension) {
            super(adUnitId);
            // These getClass calls throw NullPointerException for a null id or dimension before
            // any field of this class is set.
            adUnitId.getClass();
            dimension.getClass();
            // The single dimension is also wrapped in a one-element list, and both are passed to
            // the request.
            List dimensionList = ContinuationHelper.listOf(dimension);
            this.dimension = dimension;
            this.dimensionList = dimensionList;
        }

        @Override
        public final BaseBuilder self() {
            return this;
        }

        public final AdRequest build() {
            if (this.adUnitId != null) {
                // dimensionList is the field set in the constructor, so it always holds just
                // this.dimension.
                return new AdRequest(this.adUnitId, this.age, this.contextQuery, this.contextTags, this.parameters, this.gender, this.location, this.preferredTheme, this.biddingData, this.dimension, dimensionList, this.options, false);
            }
            ArgumentChecks.reportError("Ad unit ID cannot be null.");
            return null;
        }
    }
}
