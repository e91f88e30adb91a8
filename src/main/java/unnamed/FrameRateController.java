/*
 * Picks a frame rate for an output surface and passes it to SurfaceFrameRateApi.setFrameRate on
 * SDK 30 and later. updateFrameRate takes the mean of the recent frame-interval tracker, or
 * candidateFrameRate when that tracker is not reliable, and stores it as targetFrameRate while
 * ignoring small shifts. applyFrameRate scales the target by playbackSpeed and sends it only when
 * it differs from appliedFrameRate. clearFrameRate resets the surface to 0.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Surface;
import android.view.WindowManager;

public final class FrameRateController {

    /*
     * @nullable()
     */
    public final DisplayInfoSource displayHelper;
    public final FrameSyncSampler displayCategory;

    public float playbackSpeed;
    public boolean started;
    public final FrameRateWindows frameRateWindows;
    public float candidateFrameRate;
    public float targetFrameRate;
    public long lastFrameTimeNs;
    public long lastSampleTimeNs;
    public float appliedFrameRate;
    public long lastUpdateTimeNs;
    public int compatibilityMode;
    public long lastSetTimeNs;
    public long lastChangeTimeNs;
    public long lastSwitchTimeNs;
    /*
     * @nullable()
     */
    public Surface surface;
    public long lastIdleTimeNs;

    public FrameRateController(Context context) {
        FrameRateWindows frameRateWindows = new FrameRateWindows();
        frameRateWindows.recentFrames = new FrameIntervalTracker();
        frameRateWindows.previousFrames = new FrameIntervalTracker();
        frameRateWindows.lastTimestamp = -9223372036854775807L;
        this.frameRateWindows = frameRateWindows;

        DisplayInfoSource helper = null;
        if (context != null) {
            context = context.getApplicationContext();
            // Create display helper
            if (DeviceInfo.SDK_INT >= 17) {
                DisplayManager displayManager = (DisplayManager)
                        context.getSystemService(Context.DISPLAY_SERVICE);
                if (displayManager != null) {
                    helper = new DisplayManagerInfoSource(displayManager);
                }
            }
            // Create window display helper
            if (helper == null) {
                WindowManager windowManager = (WindowManager)
                        context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    helper = new WrappingDelegate(windowManager, 9);
                }
            }
        }

        this.displayHelper = helper;
        // displayCategory exists only when a display source was found.
        this.displayCategory = this.displayHelper != null ?
                FrameSyncSampler.INSTANCE :
                null;

        this.lastSwitchTimeNs = -9223372036854775807L;
        this.lastSetTimeNs = -9223372036854775807L;
        // -1 marks that no rate is known, and updateFrameRate treats it as a special case.
        this.candidateFrameRate = -1.0F;
        this.playbackSpeed = 1.0F;
        this.compatibilityMode = 0;
    }

    public final void clearFrameRate() {
        if (DeviceInfo.SDK_INT >= 30
                && this.surface != null
                && this.compatibilityMode != Integer.MIN_VALUE
                && this.appliedFrameRate != 0.0F) {
            this.appliedFrameRate = 0.0F;
            SurfaceFrameRateApi.setFrameRate(this.surface, 0.0F);
        }
    }

    public final void updateFrameRate() {
        if (DeviceInfo.SDK_INT < 30
                || this.surface == null) {
            return;
        }

        float frameRate;
        if (this.frameRateWindows.recentFrames.isReliable()) {
            if (this.frameRateWindows.recentFrames.isReliable()) {
                // The rate is 1e9 divided by the mean interval in nanoseconds, with the mean taken
                // by long division of sum by inliers. For example, a sum of 1,000,000,000 ns over
                // 30 inliers gives 33,333,333 ns, about 30.0 fps.
                frameRate = (float) (1E9D / (
                        this.frameRateWindows.recentFrames.inliers != 0L ?
                        (this.frameRateWindows.recentFrames.sum / this.frameRateWindows.recentFrames.inliers) :
                        0L
                ));
            } else {
                frameRate = -1.0F;
            }
        } else {
            // Without a reliable measurement the candidate rate stands in, and it may be -1.
            frameRate = this.candidateFrameRate;
        }

        if (frameRate == this.targetFrameRate) {
            return;
        }

        if (frameRate != -1.0F
                && this.targetFrameRate != -1.0F) {
            float matchingThreshold;
            // The threshold tightens to 0.02 fps only after at least 5 s of reliable intervals
            // (sum of at least 5e9 ns); otherwise changes under 1 fps are ignored. So a move from
            // 30 to 29.97 goes through only under the tight threshold.
            if (this.frameRateWindows.recentFrames.isReliable()
                    && (this.frameRateWindows.recentFrames.isReliable() ?
                        this.frameRateWindows.recentFrames.sum :
                        -9223372036854775807L) >= 5000000000L) {
                matchingThreshold = 0.02F;
            } else {
                matchingThreshold = 1.0F;
            }

            if (Math.abs(frameRate - this.targetFrameRate) >= matchingThreshold) {
                // NO-OP
            } else {
                return;
            }

        } else if (frameRate == -1.0F
                && this.frameRateWindows.frameCount < 30) {
            return;
        }

        this.targetFrameRate = frameRate;
        applyFrameRate(false);
    }

    public final void applyFrameRate(boolean force) {
        if (DeviceInfo.SDK_INT < 30
                || this.surface == null
                || this.compatibilityMode == Integer.MIN_VALUE) {
            return;
        }

        float frameRate;
        if (this.started
                && this.targetFrameRate != -1.0F) {
            // For example, a 30 fps target at playbackSpeed 2 requests 60; when not started, or
            // when the target is -1, the request is 0.
            frameRate = this.targetFrameRate * this.playbackSpeed;
        } else {
            frameRate = 0.0F;
        }

        // force resends the same value; otherwise an unchanged rate makes no platform call.
        if (force
                || this.appliedFrameRate != frameRate) {
            this.appliedFrameRate = frameRate;
            SurfaceFrameRateApi.setFrameRate(this.surface, frameRate);
        }
    }
}
