/*
 * Takes the first bridge argument as an impression data listener, registers it with IronSource and
 * returns null.
 */
package unnamed;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

import java.util.ArrayList;

public final class ImpressionListenerBridge implements BridgeMethod {

    @Override
    public final Object invoke(ArrayList args, Registry registerer) {
        // An empty argument list throws IndexOutOfBoundsException, and an element of another type
        // throws ClassCastException.
        IronSource.addImpressionDataListener((ImpressionDataListener) args.get(0));
        return null;
    }
}
