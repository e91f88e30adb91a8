/*
 * Returns the impression tracking URLs of the first ad response in the list; an empty list makes
 * get(0) throw IndexOutOfBoundsException.
 */
package unnamed;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

public final class ImpressionTrackingUrlsGetter implements FunctionInterface {

    @Override
    public final Object getImpressionTrackingUrls2(ArrayList responses, DelegatingHandler handler) {
        return ((AdResponse) responses.get(0)).getImpressionTrackingUrls();
    }
}
