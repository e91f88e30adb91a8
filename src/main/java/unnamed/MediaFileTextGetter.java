/*
 * Returns the text of the MediaFile at index 0 of the argument list; the handler is ignored.
 */
package unnamed;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.MediaFile;

public final class MediaFileTextGetter implements FunctionInterface {
    @Override
    public final Object invoke(ArrayList values, DelegatingHandler invocationHandler) {
        return ((MediaFile) values.get(0)).getText();
    }
}
