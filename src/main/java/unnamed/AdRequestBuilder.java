package unnamed;

import android.os.Bundle;

public final class AdRequestBuilder extends BaseAdRequestBuilder {
    @Override
    public final AdBuilder asBase() {
        return this;
    }

    public final AdRequest2 build() {
        String str = this.adUnitId;
        // A null ad unit ID goes to illegalArgument, and if that call returns, build yields null.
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
}
