/*
 * Adds to LayoutHandler a child-layout call that takes bounds, flags and an output int array.
 */
package unnamed;

import android.view.ViewGroup;

public interface ChildLayouter extends LayoutHandler {
    void layoutChild(ViewGroup viewGroup, int left, int top, int right, int bottom, int flags, int[] result);
}
