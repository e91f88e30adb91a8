/*
 * Updates the activity's display size and rotation when the player reports a new video size, then
 * reapplies the texture transform.
 */
package unnamed;

import com.mobile.bizo.reverse.ReverseEditVideoActivity;

public final class VideoSizeListener implements PlayerListener {
    public final ReverseEditVideoActivity activity;
    
    public VideoSizeListener(ReverseEditVideoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onVideoSizeChanged(final VideoDimensions videoSize) {
        int width = videoSize.width;
        int height = videoSize.height;
        // Sizes with a zero or negative side are ignored. Width is scaled by the pixel ratio and
        // rounded, so 720 at ratio 1.5 gives 1080.
        if (width > 0 && height > 0) {
            activity.displayWidth = Math.round(width * videoSize.pixelRatio);
            activity.displayHeight = height;
            activity.rotation = videoSize.rotationDegrees;
            activity.applyTextureTransform();
        }
    }
}
