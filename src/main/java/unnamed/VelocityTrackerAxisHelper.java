/*
 * Static pass-throughs to VelocityTracker's per-axis queries. They read the velocity on an axis,
 * optionally for one pointer, and report whether the tracker supports that axis.
 */
package unnamed;

import android.view.VelocityTracker;

public abstract class VelocityTrackerAxisHelper {
    public static float getAxisVelocity(VelocityTracker velocityTracker, int axis) {
        return velocityTracker.getAxisVelocity(axis);
    }

    public static float getPointerAxisVelocity(VelocityTracker velocityTracker, int axis, int pointerIndex) {
        return velocityTracker.getAxisVelocity(axis, pointerIndex);
    }

    public static boolean isAxisSupported(VelocityTracker velocityTracker, int axis) {
        return velocityTracker.isAxisSupported(axis);
    }

}
