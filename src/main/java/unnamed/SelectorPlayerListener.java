package unnamed;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

/**
 * Player events of one selector cell. The cell's thumbnail stays under the video view, so only a
 * failure needs handling: the video is loaded again once.
 */
public final class SelectorPlayerListener implements Player.Listener {
    public final OnboardingAdapter adapter;
    public final ExoPlayer player;
    public final int rawResId;
    public boolean retried;

    public SelectorPlayerListener(OnboardingAdapter adapter, ExoPlayer player, int rawResId) {
        this.adapter = adapter;
        this.player = player;
        this.rawResId = rawResId;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Log.e("ReverseOnboarding", "selector player error", error);
        // A player released in the meantime is no longer in the adapter's map.
        if (!retried && adapter.selectorPlayers.containsValue(player)) {
            retried = true;
            player.setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(rawResId)));
            player.prepare();
        }
    }
}
