/*
 * Registers the listener given as the first argument with UnityAds and returns null, since the
 * registration yields no value.
 */
package unnamed;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public final class AddUnityListenerFunction implements FunctionInterface {

  @Override
  public final Object execute(ArrayList args, DelegatingHandler handler) {
    IUnityAdsListener listener = (IUnityAdsListener)args.get(0);
    UnityAds.addListener(listener);
    return null;
  }
}
