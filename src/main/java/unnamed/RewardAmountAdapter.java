/*
 * Returns the reward amount of the RewardInfo passed as the first argument; the context argument
 * is not used.
 */
package unnamed;

import com.mbridge.msdk.out.RewardInfo;

import java.util.ArrayList;

public final class RewardAmountAdapter implements FunctionInterface {
    @Override
    public final Object evaluate(ArrayList arguments, DelegatingHandler context) {
        RewardInfo rewardInfo = (RewardInfo)arguments.get(0);
        return rewardInfo.getRewardAmount();
    }
}
