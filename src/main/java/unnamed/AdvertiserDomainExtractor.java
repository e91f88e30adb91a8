/*
 * Returns the advertiser domain of the ImpressionData at index 0 of the arguments; an empty list
 * throws IndexOutOfBoundsException.
 */
package unnamed;

import com.fyber.inneractive.sdk.external.ImpressionData;

import java.util.ArrayList;

public final class AdvertiserDomainExtractor implements FunctionInterface {
    @Override
    public final Object extract(ArrayList arguments, DelegatingHandler handler) {
        return ((ImpressionData) arguments.get(0)).getAdvertiserDomain();
    }
}
