/*
 * Reads the first argument as an Ad and returns its HTML skip offset, ignoring the handler.
 */
package unnamed;

import com.smaato.sdk.ng.models.Ad;

import java.util.ArrayList;

public final class SkipOffsetExtractor implements FunctionInterface {
    @Override
    public final Object invoke(ArrayList args, DelegatingHandler handler) {
        return ((Ad) args.get(0)).getHtmlSkipOffset();
    }
}
