/*
 * Mirrors a RecyclerView's scroll state into the scrolling flag of a MenuExamplesRecyclerView.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.bizo.videolibrary.MenuExamplesRecyclerView;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final MenuExamplesRecyclerView recyclerView;

    public ScrollStateListener(MenuExamplesRecyclerView menuExamplesRecyclerView) {
        this.recyclerView = menuExamplesRecyclerView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Any state other than 0, the idle state, counts as scrolling, so dragging and settling
        // both set the flag.
        this.recyclerView.scrolling = newState != 0;
    }
}
