/*
 * Callback pair told when a child view is removed or added.
 */
package unnamed;

import android.view.View;

public interface ViewCallback2 {
    void onViewRemoved(View child);

    void onViewAdded(View child);
}
