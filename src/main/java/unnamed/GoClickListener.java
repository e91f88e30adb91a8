package unnamed;

import android.view.View;

import com.mobile.bizo.videolibrary.ChangeRatioFrameChooser;

/**
 * Type 0: the change-ratio chooser's go button starts processing with the chosen ratio and crop.
 */
public final class GoClickListener implements View.OnClickListener {
    public final ChangeRatioFrameChooser chooser;
    public final int type;

    public GoClickListener(ChangeRatioFrameChooser chooser, int type) {
        this.chooser = chooser;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        chooser.startProcessing();
    }
}
