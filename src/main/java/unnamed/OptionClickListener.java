package unnamed;

import android.view.View;
import android.widget.TextView;

import com.mobile.bizo.videolibrary.ChangeRatioFrameChooser;

/**
 * Type 0: a ratio chip of the change-ratio chooser selects its option; the chips are restyled and
 * a centred crop of the new ratio is placed.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int type;
    public final ChangeRatioFrameChooser chooser;
    public final ChangeRatioOption option;

    public OptionClickListener(int type, ChangeRatioFrameChooser chooser, ChangeRatioOption option) {
        this.type = type;
        this.chooser = chooser;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        chooser.selectedOption = option;
        chooser.cropManuallySet = false;
        if (chooser.ratioList != null) {
            for (int i = 0; i < chooser.ratioList.getChildCount() && i < chooser.options.size(); i++) {
                chooser.styleChip((TextView) chooser.ratioList.getChildAt(i), chooser.options.get(i) == option);
            }
        }
        chooser.updateAspectRatio();
    }
}
