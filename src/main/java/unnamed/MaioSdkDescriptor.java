/*
 * Describes the Maio ad SDK. It gives MaioAds as the SDK's entry class, and its name and label
 * come from StringFog.decrypt. createHandler builds a MaioSdkHandler.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import jp.maio.sdk.android.MaioAds;

public final class MaioSdkDescriptor extends SdkDescriptor {
    @Override
    public final String getSdkName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getSdkClass() {
        return MaioAds.class;
    }

    @Override
    public final String getSdkLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final SdkHandler createHandler() {
        // Each call builds a new handler instance.
        return new MaioSdkHandler(StringFog.decrypt("", ""));
    }
}
