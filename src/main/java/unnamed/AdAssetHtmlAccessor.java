/*
 * Exposes an Ad's asset HTML lookup through the generic invoke interface; the handler argument is
 * ignored.
 */
package unnamed;

import com.smaato.sdk.ng.models.Ad;

import java.util.ArrayList;

public final class AdAssetHtmlAccessor implements FunctionInterface {
    @Override
    public final Object invoke(final ArrayList list, final DelegatingHandler delegatingHandler) {
        // Index 0 must hold an Ad and index 1 a String, otherwise the casts throw
        // ClassCastException.
        return ((Ad) list.get(0)).getAssetHtml((String) list.get(1));
    }
}
