/*
 * Reads the advertiser domain from the impression data given as the first argument and returns it
 * as the call's result.
 */
package unnamed;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

public final class AdvertiserDomainFunction implements FunctionInterface {

  @Override
  public final Object execute(ArrayList args, DelegatingHandler handler) {
    ImpressionData impressionData = (ImpressionData)args.get(0);
    return impressionData.getAdvertiserDomain();
  }
}
