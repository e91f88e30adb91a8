package unnamed;

import android.graphics.Point;

/**
 * One aspect ratio offered by the change-ratio chooser, e.g. "9:16" with 9 and 16. The original
 * option keeps the source video's ratio.
 */
public final class ChangeRatioOption {
    public final String label;
    public final int ratioWidth;
    public final int ratioHeight;
    public final boolean original;

    public ChangeRatioOption(String label, int ratioWidth, int ratioHeight, boolean original) {
        this.label = label;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        this.original = original;
    }

    /**
     * Width divided by height; for the original option that of sourceResolution (0 when unknown).
     */
    public float getRatio(Point sourceResolution) {
        if (original) {
            return sourceResolution != null && sourceResolution.y > 0 ? (float) sourceResolution.x / sourceResolution.y : 0.0F;
        }
        return ratioHeight > 0 ? (float) ratioWidth / ratioHeight : 0.0F;
    }
}
