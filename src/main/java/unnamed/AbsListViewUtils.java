/*
 * Static helpers that set and read the selected-child-view-enabled flag by calling straight
 * through to the given AbsListView.
 */
package unnamed;

import android.widget.AbsListView;

public abstract class AbsListViewUtils {
    public static void setSelectedChildViewEnabled(AbsListView view, boolean selectedChildViewEnabled) {
        view.setSelectedChildViewEnabled(selectedChildViewEnabled);
    }

    public static boolean getSelectedChildViewEnabled(AbsListView view) {
        return view.isSelectedChildViewEnabled();
    }
}
