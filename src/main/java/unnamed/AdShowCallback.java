package unnamed;

import android.content.Context;

import com.mobile.bizo.reverse.ReverseFrameChooser;

/**
 * Follows the ad shown to unlock HD: when it is over, processing starts, in HD if the reward was
 * granted and in SD otherwise.
 */
public final class AdShowCallback extends DialogHandler {
    public final ReverseFrameChooser chooser;
    public final Context context;
    public boolean rewarded;

    public AdShowCallback(ReverseFrameChooser chooser, Context context) {
        this.chooser = chooser;
        this.context = context;
    }

    @Override
    public void onAdRewardGranted(AdController adController) {
        rewarded = true;
        // Where isHdUnlocked reads it (the options' HD ad, AdLoadListener, stores it there too).
        AppUtils.getUsagePreferences(context).edit().putBoolean("hdAdUnlocked", true).commit();
    }

    @Override
    public void onAdDismissed(AdController adController) {
        chooser.hdChoice.hdSelected = rewarded;
        chooser.startProcessing();
    }
}
