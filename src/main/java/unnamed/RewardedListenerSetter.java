/*
 * Takes the first argument as a RewardedListener and installs it through the static
 * Rewarded.setRewardedListener. It returns null, so callers get no value.
 */
package unnamed;

import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.ArrayList;

public final class RewardedListenerSetter implements FunctionInterface {

    @Override
    public final Object call(final ArrayList objects,
                             final DelegatingHandler transferableXMLReader) {
        // A first element that is not a RewardedListener throws ClassCastException before anything
        // is set.
        final RewardedListener rewardedListener = (RewardedListener) objects.get(0);
        Rewarded.setRewardedListener(rewardedListener);
        return null;
    }
}
