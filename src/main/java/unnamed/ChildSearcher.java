/*
 * Finds a child view whose bounds, measured against the parent's bounds, satisfy a flag set. All
 * positions come from the BoundsCallback. findMatch walks child indices from a start toward an end
 * index, and isCompletelyVisible tests one view against a fixed flag set. Both load the one shared
 * BoundsMatcher with parent start and end, child start and end, and the flags, then ask it to
 * match.
 */
package unnamed;

import android.view.View;

public final class ChildSearcher {
    /**
     * Created once and reused by every call, and each call overwrites its four bounds and its
     * flags. Two searches must not run on it at the same time.
     */
    public final BoundsMatcher boundsHelper;
    public final BoundsCallback helper;

    public ChildSearcher(BoundsCallback callback) {
        super();
        this.helper = callback;
        BoundsMatcher matcher = new BoundsMatcher();
        matcher.flags = 0;
        this.boundsHelper = matcher;
    }

    public final View findMatch(int currentIndex, int endIndex, int preferredBoundsFlag, int acceptedBoundsFlag) {
        int indicatorStart = this.helper.getParentStart();
        int indicatorEnd = this.helper.getParentEnd();
        // The walk moves toward endIndex and never visits endIndex itself. For example, 5 to 2
        // visits 5, 4, 3, and 2 to 5 visits 2, 3, 4. When the two are equal, no child is checked
        // and null is returned.
        int nextIndexIncrement = currentIndex > endIndex ? -1 : 1;
        View closestView = null;
        while(currentIndex != endIndex) {
            View child = this.helper.getChildAt(currentIndex);
            int childStart = this.helper.getChildStart(child);
            int childEnd = this.helper.getChildEnd(child);
            BoundsMatcher boundsHelper = this.boundsHelper;
            boundsHelper.parentStart = indicatorStart;
            boundsHelper.parentEnd = indicatorEnd;
            boundsHelper.childStart = childStart;
            boundsHelper.childEnd = childEnd;
            // A child that meets the preferred flags ends the search at once. A zero preferred
            // flag skips this test.
            if(preferredBoundsFlag != 0) {
                boundsHelper.flags = preferredBoundsFlag;
                if(boundsHelper.matches()) {
                    return child;
                }
            }

            // With no accepted flags there is no fallback, so only a preferred match can be
            // returned.
            if(acceptedBoundsFlag == 0) {
                currentIndex += nextIndexIncrement;
                continue;
            }

            boundsHelper.flags = acceptedBoundsFlag;
            if(boundsHelper.matches()) {
                // This is overwritten on each later hit, so the accepted match nearest endIndex is
                // what is returned when no preferred match turns up.
                closestView = child;
            }

            currentIndex += nextIndexIncrement;
        }
        
        return closestView;
    }

    public final boolean isCompletelyVisible(View v) {
        int parentStart = this.helper.getParentStart();
        int parentEnd = this.helper.getParentEnd();
        int childStart = this.helper.getChildStart(v);
        int childEnd = this.helper.getChildEnd(v);
        BoundsMatcher bounds = this.boundsHelper;
        bounds.parentStart = parentStart;
        bounds.parentEnd = parentEnd;
        bounds.childStart = childStart;
        bounds.childEnd = childEnd;
        // A fixed flag combination, checked against the current parent bounds at call time.
        bounds.flags = 24579;
        return bounds.matches();
    }
}
