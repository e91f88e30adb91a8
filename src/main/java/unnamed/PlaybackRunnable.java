package unnamed;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Posted when the selector page is selected before its holder was bound: once the holder exists,
 * starts the player of the selected cell.
 */
public final class PlaybackRunnable implements Runnable {
    public final OnboardingAdapter adapter;

    public PlaybackRunnable(OnboardingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        OnboardingAdapter adapter = this.adapter;
        OnboardingSelectorViewHolder holder = adapter.selectedHolder;
        // Nothing to start when the page is not bound yet or was left in the meantime; binding
        // starts the player then.
        if (holder == null || !adapter.isSelectorPage(adapter.selectedPosition) || !adapter.selectorPlayers.isEmpty()) {
            return;
        }
        PlayerView[] videos = {holder.video0, holder.video1, holder.video2, holder.video3};
        int cell = adapter.selectedCell;
        adapter.startSelectorPlayer(videos[cell], OnboardingFragment.cellVideos[cell], cell);
    }
}
