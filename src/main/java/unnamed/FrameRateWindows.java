/*
 * Plain state holder for FrameRateController's two interval trackers, frame count and timestamp.
 */
package unnamed;

public final class FrameRateWindows {

    public long lastTimestamp;
    public boolean started;
    public FrameIntervalTracker recentFrames;
    public int frameCount;
    public FrameIntervalTracker previousFrames;
}
