package unnamed;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;

/**
 * Loads the tracks of the collection whose tab gets selected. The saved state is used for the
 * first selection only, so that a restored dialog finds its playing track again.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final EpidemicMusicDialog dialog;
    public Bundle savedState;

    public TabSelectedListener(EpidemicMusicDialog dialog, Bundle savedState) {
        this.dialog = dialog;
        this.savedState = savedState;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        EpidemicCollection collection = dialog.selectedCollection();
        if (collection != null && !dialog.localMusicShowing) {
            Bundle state = savedState;
            savedState = null;
            dialog.loadCollection(collection, state);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }
}
