package unnamed;

import android.view.View;

/**
 * Clicks on a row of the music list, by kind: 0 the row plays or stops the track's preview, 1 the
 * add button and 2 the rest of the row choose the track.
 */
public final class TrackClickListener implements View.OnClickListener {
    public final MusicListAdapter adapter;
    public final Track track;
    public final int kind;

    public TrackClickListener(MusicListAdapter adapter, Track track, int kind) {
        this.adapter = adapter;
        this.track = track;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            AuthService player = adapter.player;
            if (player != null) {
                player.setPlayingTrack(player.currentTrack == track ? null : track);
            }
            return;
        }
        ObjectHolder2 selection = adapter.trackChosenHandler;
        if (selection != null) {
            if (adapter.player != null) {
                adapter.player.setPlayingTrack(null);
            }
            selection.onDownloadResult(track);
        }
    }
}
