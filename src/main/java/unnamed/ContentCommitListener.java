package unnamed;

import android.graphics.RectF;

import com.mobile.bizo.videolibrary.ChangeRatioFrameChooser;
import com.mobile.bizo.videolibrary.CropOverlayView;

/**
 * Type 5: once the user moves or resizes the crop, the change-ratio chooser keeps it instead of
 * re-centring it on layout changes.
 */
public final class ContentCommitListener implements CropOverlayView.OnCropChangeListener {
    public final ChangeRatioFrameChooser chooser;
    public final int type;

    public ContentCommitListener(ChangeRatioFrameChooser chooser, int type) {
        this.chooser = chooser;
        this.type = type;
    }

    @Override
    public void onCropChanged(RectF cropRect) {
        chooser.cropManuallySet = true;
    }
}
