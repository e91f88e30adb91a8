/*
 * Factory pairing VungleApiClient with its base URL and adapter; getBaseUrl and createAdapter each
 * compute their string through StringFog.decrypt again on every call, and AdapterImpl receives
 * that string.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.vungle.ads.internal.network.VungleApiClient;

public final class VungleApiFactory extends BaseApiFactory {
   public VungleApiFactory(int n) {
      super(n);
   }

   @Override
   public final String getBaseUrl() {
      String value = StringFog.decrypt("", "");
      return value;
   }

   @Override
   public final Class getApiClientClass() {
      return VungleApiClient.class;
   }

   @Override
   public final ApiAdapter createAdapter() {
      String value = StringFog.decrypt("", "");
      return new AdapterImpl(value);
   }
}
