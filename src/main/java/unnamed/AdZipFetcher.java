/*
 * Casts the first list element to CampaignEx and returns its ad zip; any other element type throws
 * ClassCastException.
 */
package unnamed;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

public final class AdZipFetcher implements FunctionInterface {

    @Override
    public final Object apply(ArrayList arrayList, DelegatingHandler delegatingHandler) {
        return ((CampaignEx)
                arrayList.get(0)).getAdZip();
    }
}
