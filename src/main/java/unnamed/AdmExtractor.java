/*
 * Returns getAdm() of the first list element, which must be an Ad.Video; the handler argument is
 * not read.
 */
package unnamed;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

public final class AdmExtractor implements FunctionInterface {
    @Override
    public final Object apply(ArrayList list, DelegatingHandler handler) {
        return ((Ad.Video)list.get(0)).getAdm();
    }
}
