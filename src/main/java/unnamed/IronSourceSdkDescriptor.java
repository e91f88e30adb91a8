/*
 * Describes the IronSource ad SDK. It gives IronSource as the SDK's entry class, and its name and
 * label come from StringFog.decrypt. createHandler builds an IronSourceSdkHandler.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.mediationsdk.IronSource;

public final class IronSourceSdkDescriptor extends SdkDescriptor {
    @Override
    public final String getSdkName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getSdkClass() {
        return IronSource.class;
    }

    @Override
    public final String getSdkLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final SdkHandler createHandler() {
        // Each call builds a new handler instance.
        return new IronSourceSdkHandler(StringFog.decrypt("", ""));
    }
}
