/*
 * Reads the first argument as a VideoAdController and returns its ad params, ignoring the handler.
 */
package unnamed;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.VideoAdController;

public final class AdParamsExtractor implements FunctionInterface {
    @Override
    public final Object invoke(ArrayList args, DelegatingHandler handler) {
        return ((VideoAdController) args.get(0)).getAdParams();
    }
}
