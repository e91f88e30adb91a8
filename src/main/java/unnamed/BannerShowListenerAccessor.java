/*
 * Exposes a Banner's ad-show listener through the generic invoke interface; the handler argument
 * is ignored.
 */
package unnamed;

import com.moloco.sdk.publisher.Banner;

import java.util.ArrayList;

public final class BannerShowListenerAccessor implements FunctionInterface {
    @Override
    public final Object invoke(final ArrayList list, final DelegatingHandler delegatingHandler) {
        // Index 0 of the list must hold a Banner; no other entry is read.
        return ((Banner) list.get(0)).getAdShowListener();
    }
}
