package unnamed;

import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

/**
 * Told when the user earned the reward of an ad that a RewardedAdLoader2 shows (kind 0): the
 * show request's handler gets onAdRewardGranted, on the main thread.
 */
public final class ShowCallback implements OnUserEarnedRewardListener {
    public final int kind;
    public final RewardedAdLoader2 loader;
    public final RewardCallback callback;

    public ShowCallback(int kind, RewardedAdLoader2 loader, RewardCallback callback) {
        this.kind = kind;
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        if (kind != 0) {
            return;
        }
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                callback.handler.onAdRewardGranted(loader);
            }
        });
    }
}
