package unnamed;

import android.view.View;

/**
 * Click on one of the four cells of the onboarding selector page: that cell becomes the selected
 * one, its video plays in the cell and the next page shows the matching video.
 */
public final class SelectorClickListener implements View.OnClickListener {
    public final OnboardingAdapter adapter;
    public final OnboardingSelectorViewHolder holder;
    public final int cell;

    public SelectorClickListener(OnboardingAdapter adapter, OnboardingSelectorViewHolder holder, int cell) {
        this.adapter = adapter;
        this.holder = holder;
        this.cell = cell;
    }

    @Override
    public final void onClick(View v) {
        OnboardingAdapter adapter = this.adapter;
        if (adapter.selectedCell == cell) {
            return;
        }
        adapter.selectedCell = cell;
        int[] pageVideos = OnboardingFragment.pageVideos;
        if (cell < pageVideos.length) {
            adapter.defaultPageDuration = pageVideos[cell];
        }
        // Rebinding moves the highlight, releases the other cells' players and starts this one.
        int position = holder.getBindingAdapterPosition();
        adapter.notifyItemChanged(position != -1 ? position : 0);
    }
}
