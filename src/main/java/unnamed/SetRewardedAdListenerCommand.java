/*
 * Command that casts argument 0 to a rewarded ad and argument 1 to its listener, attaches the
 * listener and returns null; wrong argument types fail with ClassCastException.
 */
package unnamed;

import com.ogury.ad.OguryRewardedAd;
import com.ogury.ad.OguryRewardedAdListener;

import java.util.ArrayList;

public final class SetRewardedAdListenerCommand implements FunctionInterface {
    @Override
    public final Object invoke(ArrayList arguments, DelegatingHandler handler) {
        OguryRewardedAd oguryrewardedad = (OguryRewardedAd) arguments.get(0);
        OguryRewardedAdListener oguryrewardedadlistener = (OguryRewardedAdListener) arguments.get(1);
        oguryrewardedad.setListener(oguryrewardedadlistener);
        return null;
    }
}
