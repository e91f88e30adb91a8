package unnamed;

import android.content.Context;

import com.mobile.bizo.videolibrary.FrameChooser;

/**
 * Mode 1 follows the rewarded ad that unlocks HD in the frame chooser: the reward is stored in
 * the usage preferences (hdAdUnlocked) and HD is switched on in the open options dialog.
 */
public final class AdLoadListener extends AdsAnalyticsListener {
    public final FrameChooser chooser;
    public final int mode;

    public AdLoadListener(FrameChooser chooser, Context context, int mode) {
        super(context, "hd");
        this.chooser = chooser;
        this.mode = mode;
    }

    @Override
    public void onAdRewardGranted(AdController adController) {
        super.onAdRewardGranted(adController);
        context.getSharedPreferences("UsagePreferences", 0).edit().putBoolean("hdAdUnlocked", true).commit();
        chooser.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OptionsDialog optionsDialog = chooser.optionsDialog;
                if (optionsDialog != null) {
                    optionsDialog.state.enabled = true;
                    optionsDialog.updateHdButton();
                }
            }
        });
    }
}
