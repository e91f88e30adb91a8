package unnamed;

import com.mobile.bizo.videolibrary.ChangeRatioFrameChooser;

/**
 * Type 5: places the change-ratio chooser's crop once its views have been measured.
 */
public final class PostLayoutRunnable implements Runnable {
    public final ChangeRatioFrameChooser chooser;
    public final int type;

    public PostLayoutRunnable(ChangeRatioFrameChooser chooser, int type) {
        this.chooser = chooser;
        this.type = type;
    }

    @Override
    public void run() {
        chooser.updateCropOverlay();
    }
}
