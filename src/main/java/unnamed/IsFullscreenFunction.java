/*
 * Reports whether the ad content of the ad spot given as the first argument is a full-screen ad,
 * returned as a boxed Boolean.
 */
package unnamed;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

import java.util.ArrayList;

public final class IsFullscreenFunction implements FunctionInterface {

  @Override
  public final Object execute(ArrayList args, DelegatingHandler handler) {
    InneractiveAdSpot adSpot = (InneractiveAdSpot)args.get(0);
    return adSpot.getAdContent().isFullscreenAd();
  }
}
