package unnamed;

import java.util.List;

public final class AdRequestBuilder extends AdRequestBuilderBase {
    public RequestOptions options;
    public final AdDimensions dimension;
    public final List dimensionList;

    public AdRequestBuilder(String adUnitId, AdDimensions dimension) {
        super(adUnitId);
        adUnitId.getClass();
        dimension.getClass();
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
            return new AdRequest(this.adUnitId, this.age, this.contextQuery, this.contextTags, this.parameters, this.gender, this.location, this.preferredTheme, this.biddingData, this.dimension, dimensionList, this.options, false);
        }
        ArgumentChecks.reportError("Ad unit ID cannot be null.");
        return null;
    }
}
