/*
 * Describes the InMobi network to the mediation layer, supplying a new adapter, the InMobi SDK
 * class, and name and version strings that are each obtained through StringFog.decrypt.
 */
package unnamed;

import com.inmobi.sdk.InMobiSdk;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class InMobiAdapterInfo extends AdNetworkInfo {
    @Override
    public final NetworkAdapter createAdapter() {
        // Each call creates a new adapter instance.
        return new InMobiNetworkAdapter(StringFog.decrypt("", ""));
    }

    @Override
    public final String getAdapterName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getSdkClass() {
        return InMobiSdk.class;
    }

    @Override
    public final String getVersionName() {
        return StringFog.decrypt("", "");
    }
}
