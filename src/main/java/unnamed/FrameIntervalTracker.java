package unnamed;

import java.util.Arrays;

public final class FrameIntervalTracker {
    public final boolean[] outlierFlags = new boolean[15];
    public int outlierCount;
    public long sampleCount;
    public long startTime;
    public long firstPeriod;
    public long inliers;
    public long sum;
    public long lastTime;

    public final boolean isReliable() {
        return sampleCount > 15 && outlierCount == 0;
    }

    public final void addSample(long timestamp) {
        if (sampleCount == 0) {
            startTime = timestamp;
        } else if (sampleCount == 1) {
            firstPeriod = timestamp - startTime;
            sum = firstPeriod;
            inliers = 1;
        } else {
            long period = timestamp - lastTime;
            int index = (int) (sampleCount % 15);
            long delta = Math.abs(period - firstPeriod);

            // If the delta between the current frame and the first frame is more than our
            // tolerance, then we begin considering this frame as an outlier.
            if (delta <= 1000000) {
                inliers++;
                sum += period;
                if (outlierFlags[index]) {
                    outlierFlags[index] = false;
                    outlierCount--;
                }
            } else {
                if (!outlierFlags[index]) {
                    outlierFlags[index] = true;
                    outlierCount++;
                }
            }
        }
        sampleCount++;
        lastTime = timestamp;
    }

    public final void reset() {
        sampleCount = 0;
        inliers = 0;
        sum = 0;
        outlierCount = 0;
        Arrays.fill(outlierFlags, false);
    }
}
