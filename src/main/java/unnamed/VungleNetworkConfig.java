/*
 * Describes one ad network for AdNetworkDescriptor: its SDK class is VungleApiClient, while the
 * network name and the NamedNetworkInfo label both come from StringFog.decrypt calls.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.vungle.warren.VungleApiClient;

public final class VungleNetworkConfig extends AdNetworkDescriptor {
   @Override
   public final String getNetworkName() {
      return StringFog.decrypt("", "");
   }

   @Override
   public final Class getSdkClass() {
      return VungleApiClient.class;
   }

   @Override
   public final NetworkInfo createNetworkInfo() {
      return new NamedNetworkInfo(StringFog.decrypt("", ""));
   }

   public VungleNetworkConfig(int type) {
      super(type);
   }
}
