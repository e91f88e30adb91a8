/*
 * Shows one playlist of example videos in a RecyclerView that loops over it, with a thumbnail,
 * title, duration, selection box and status icon per row, and plays the current row's video with a
 * VideoPlayer. Adapter positions map to playlist indexes by modulo. Bound holders are kept in
 * holders by position so that lifecycle, visibility and pause changes can reach the current row.
 * Only one player lives at a time: startPlayback releases the view recorded in playerHolder before
 * building a new one. The visible, started and paused flags decide whether a new player plays at
 * once and which status icon shows.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.videolibrary.VideoEditorExamples;
import com.mobile.bizo.widget.TextFitTextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;

public final class VideoListAdapter extends RecyclerView.Adapter implements LifecycleCallbacks {
    public VideoEditorExamples editor;
    /**
     * Adapter position of the current row, the only one allowed to play.
     */
    public int position;
    public VideoPlaylist playlist;
    /**
     * Bound holders keyed by adapter position; entries are removed on recycle.
     */
    public HashMap holders;
    public PlaybackContext playerHolder;
    public boolean started;
    public boolean visible;
    /**
     * When true, a newly built player starts without playing, and updateControls shows the play
     * icon.
     */
    public boolean paused;

    @Override
    public final void onCreate(LifecycleHost event) {
    }

    /**
     * Rebuilds the current row's player after onStop released it, but only while visible; it plays
     * only if neither started nor paused is set.
     */
    @Override
    public final void onStart(LifecycleHost event) {
        VideoPlaylist play = this.playlist;
        VideoRowHolder holder;
        if (this.visible && (holder = (VideoRowHolder) this.holders.get(this.position)) != null) {
            int index = this.wrapPosition(this.position);
            ExampleVideo entry = null;
            if (index >= 0 && index < play.videos.size()) {
                entry = (ExampleVideo) play.videos.get(index);
            }
            if (entry != null) {
                this.startPlayback(holder, entry, !this.started && !this.paused);
            }
        }
    }

    @Override
    public final void onDestroy(LifecycleHost event) {
    }

    /**
     * For example, position 7 with 3 videos gives 1. Negative positions and an empty playlist
     * return the position unchanged, so callers still range-check the index.
     */
    public final int wrapPosition(int position) {
        int d_size = this.playlist.videos.size();
        if (position >= 0) {
            if (d_size != 0) {
                return position % d_size;
            }
        }
        return position;
    }

    @Override
    public final int getItemCount() {
        int d_size = this.playlist.videos.size();
        if (d_size <= 1) {
            return d_size;
        }
        // Two or more videos give the largest multiple of the size not above 0x7FFFFFFE; 4 videos
        // give 2147483644. The list therefore scrolls almost endlessly, and every video appears
        // equally often.
        return 0x7FFFFFFE / d_size * d_size;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.editor).inflate(R.layout.main3_videos_row, parent, false);
        return new VideoRowHolder(view);
    }

    /**
     * No range check is needed here: getItemCount is 0 for an empty playlist, and otherwise
     * wrapPosition always yields a valid index.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ExampleVideo entry;
        int index = this.wrapPosition(position);
        entry = (ExampleVideo) this.playlist.videos.get(index);

        VideoRowHolder holder = (VideoRowHolder) vh;
        this.holders.put(position, holder);

        PlayerView playerView = holder.playerView;
        ImageView thumbnail = holder.thumbnail;
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);

        holder.durationText.setOutlineEnabled(true);
        TextFitTextView titleView = holder.titleText;
        titleView.setText(entry.title);
        titleView.setOutlineEnabled(true);

        CompoundButton selectButton = holder.selectButton;
        selectButton.setOnCheckedChangeListener(new SelectionListener(this, entry));

        holder.dismissButton.setOnClickListener(new RowClickListener(this));
        View actions = holder.primaryAction;
        actions.setOnClickListener(new RowClickListener(this, entry, 1));
        // The primary action is GONE when there is no editor, no example action listener, or the
        // entry disables it.
        actions.setVisibility(this.editor == null || this.editor.exampleActionListener == null || entry.actionDisabled ? View.GONE : View.VISIBLE);
        holder.secondaryAction.setOnClickListener(new RowClickListener(this, entry, 2));
        holder.videoArea.setOnClickListener(new VideoTapListener(this, position, holder, entry));

        // Cancels any earlier Glide load on this reused ImageView before a new one starts.
        if (this.editor != null) {
            ImageRequestManager manager = Glide.get(this.editor).g.c(this.editor);
            manager.clear(new ClearViewTarget(thumbnail));
        }

        thumbnail.setVisibility(View.VISIBLE);
        if (this.editor != null && !this.editor.isDestroyed()) {
            // The imageUrl request gets the fallbackImageUrl request as its Glide thumbnail, shown
            // until the main image arrives.
            ImageRequest request = this.loadThumbnail(entry, holder, position, false);
            ImageRequest fallbackRequest = this.loadThumbnail(entry, holder, position, true);
            request.thumbnail(fallbackRequest).into(thumbnail);
        }

        // -1 clears the buffering start; with -1, the 750 ms test in updateControls always passes.
        holder.loadingSince = -1L;
        // Only the current row starts playing on bind, and only while the list is visible.
        if (this.visible && this.position == position) {
            this.startPlayback(holder, entry, !this.paused);
        }

        this.updateDuration(holder);
        this.updateControls(holder);

        if (this.editor == null) {
            return;
        }

        selectButton.setChecked(this.editor.selectedVideos.contains(entry));
    }

    /**
     * The target size follows screen height: 40% of heightPixels clamped to 320..1024, with width
     * nine sixteenths of that, so 2000 px gives 800 by 450. aspectRatioMatters picks
     * fallbackImageUrl instead of imageUrl. Needs a non-null editor, or checkNotNull fails.
     */
    public final ImageRequest loadThumbnail(ExampleVideo entry, VideoRowHolder holder, int position, boolean aspectRatioMatters) {
        String gif_url;
        ImageRequestOptions options;

        int height = (int) NumberUtils.clamp(this.editor.getResources().getDisplayMetrics().heightPixels * 0.4f, 320f, 1024f);
        int width = (int) (((float) height) * 9f / 16f);
        if (aspectRatioMatters) {
            gif_url = entry.fallbackImageUrl;
        } else {
            gif_url = entry.imageUrl;
        }
        VideoEditorExamples context = this.editor;
        Checks.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null " +
                "(which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        ImageRequestManager manager = Glide.get(context).g.c(context);
        options = (ImageRequest) new ImageRequest(manager.imageLoader, manager, Drawable.class, manager.context).load(gif_url).size(width, height);
        return ((ImageRequest) options.transform(ScaleStrategy.FIT, new FitTransformation(), true)).listener(new ThumbnailListener(holder, position, 1));
    }


    /**
     * Posts a ProgressUpdater on the row's handler, creating the handler when it is missing, and
     * re-syncs the checkbox with editor.selectedVideos.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder vh) {
        VideoPlaylist playlist = this.playlist;
        super.onViewAttachedToWindow(vh);
        VideoRowHolder holder = (VideoRowHolder) vh;
        if (holder.updateHandler == null) {
            holder.updateHandler = new Handler();
        }
        holder.updateHandler.post(new ProgressUpdater(holder));
        int index = this.wrapPosition(vh.getLayoutPosition());
        if (index >= 0 && index < playlist.videos.size()) {
            ExampleVideo entry = (ExampleVideo) playlist.videos.get(index);
            if (this.editor != null) {
                holder.selectButton.setChecked(this.editor.selectedVideos.contains(entry));
            }
        }
    }

    /**
     * Cancels the handlers' pending work but keeps the handlers and the player; the thumbnail is
     * made visible again for when the row returns.
     */
    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder vh) {
        VideoRowHolder holder = (VideoRowHolder) vh;
        if (holder.updateHandler != null) {
            holder.updateHandler.removeCallbacksAndMessages(null);
        }
        if (holder.delayHandler != null) {
            holder.delayHandler.removeCallbacksAndMessages(null);
        }
        holder.thumbnail.setVisibility(View.VISIBLE);
        super.onViewDetachedFromWindow(vh);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder vh) {
        super.onViewRecycled(vh);
        this.recycleHolder((VideoRowHolder) vh);
    }

    /**
     * Undoes a bind: releases the player, cancels the image load, clears three listeners and both
     * handlers, and drops the row from holders. The handlers are nulled so that
     * onViewAttachedToWindow creates new ones.
     */
    public final void recycleHolder(VideoRowHolder holder) {
        this.releasePlayer(holder.playerView);
        if (this.editor != null && !this.editor.isDestroyed()) {
            Checks.checkNotNull(this.editor, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null " +
                    "(which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            ImageRequestManager manager = Glide.get(this.editor).g.c(this.editor);
            manager.clear(new ClearViewTarget(holder.thumbnail));
        }

        holder.selectButton.setOnCheckedChangeListener(null);
        holder.secondaryAction.setOnClickListener(null);
        holder.videoArea.setOnClickListener(null);

        if (holder.updateHandler != null) {
            holder.updateHandler.removeCallbacksAndMessages(null);
            holder.updateHandler = null;
        }
        if (holder.delayHandler != null) {
            holder.delayHandler.removeCallbacksAndMessages(null);
            holder.delayHandler = null;
        }

        this.holders.remove(holder.getLayoutPosition());
    }

    /**
     * Releases only the current row's player; onStart rebuilds it.
     */
    @Override
    public final void onStop(LifecycleHost event) {
        VideoRowHolder holder = (VideoRowHolder) this.holders.get(this.position);
        if (holder != null) {
            this.releasePlayer(holder.playerView);
        }
    }

    /**
     * If the view already has a player, playerRestored true resumes it and clears started and
     * paused, while false returns without change. Otherwise it builds a new player, loops the
     * entry's video and plays it only when playerRestored is true. It then counts the play on the
     * editor and refills the preload queue around the entry.
     */
    public final void startPlayback(VideoRowHolder holder, ExampleVideo entry, boolean playerRestored) {
        if (this.editor == null) {
            return;
        }

        PlayerView playerView = holder.playerView;
        if (playerView.getPlayer() != null) {
            if (!playerRestored) {
                return;
            }

            playerView.getPlayer().setPlayWhenReady(true);
            this.started = false;
            this.paused = false;
            this.updateControls(holder);
            return;
        }

        // only one player is kept alive at a time
        PlayerView previousView = (PlayerView) this.playerHolder.activePlayerView;
        if (previousView != null) {
            this.releasePlayer(previousView);
        }
        System.currentTimeMillis();

        KeyPathElement2 allocator = new KeyPathElement2(16);
        // Buffer times in ms: 1500 before first playback, 2000 after a rebuffer, 2000 minimum and
        // 5000 maximum. Each check pairs a value with the bound it must reach. The checks use the
        // same numbers passed to BufferingControl below, so change both together.
        BufferingControl.checkAtLeast(1500, 0, "bufferForPlaybackMs", "0");
        BufferingControl.checkAtLeast(2000, 0, "bufferForPlaybackAfterRebufferMs", "0");
        BufferingControl.checkAtLeast(2000, 1500, "minBufferMs", "bufferForPlaybackMs");
        BufferingControl.checkAtLeast(2000, 2000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        BufferingControl.checkAtLeast(5000, 2000, "maxBufferMs", "minBufferMs");
        BufferingControl loadControl = new BufferingControl(allocator, 2000, 5000, 1500, 2000, true);

        VideoRenderers renderers = new VideoRenderers(this.editor);
        renderers.decoderFallback = true;
        ExoPlayerBuilder builder = new ExoPlayerBuilder(this.editor, renderers);
        MiscUtils.requireTrue(!builder.built);
        builder.loadControlSupplier = new ValueSupplier2(loadControl, 1);
        MiscUtils.requireTrue(!builder.built);
        builder.built = true;
        VideoPlayer player = new VideoPlayer(builder);

        Uri uri = Uri.parse(entry.videoUrl);
        PlaybackContext playback = this.playerHolder;
        VideoSource source = playback.createSourceFactory((ExamplesApplication) playback.app, new TabIndicatorHelper(28))
                .createMediaSource(MediaItemHelper.fromUri(uri));

        player.addListener(new RowPlayerListener(this, holder, entry, player));
        // The fit resize mode keeps the whole frame visible.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setPlayer(player);
        // Recorded so that the next startPlayback, or a releasePlayer of this view, clears it.
        this.playerHolder.activePlayerView = playerView;

        // REPEAT_MODE_ALL restarts the one video when it ends.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);

        SeekParams seekParams = SeekParams.DEFAULT;
        player.verifyThread();
        player.core.setSeekParameters(seekParams);

        player.setMediaSource(source);

        // started is cleared only when the player is set to play.
        player.setPlayWhenReady(playerRestored);
        if (playerRestored) {
            this.started = false;
        }

        this.updateControls(holder);

        VideoEditorExamples editor = this.editor;
        VideoPlaylist playlist = this.playlist;
        // Counted only for a newly built player; the resume path above returns before this.
        editor.playCount++;
        editor.onPlayCountChanged();
        int playlistIndex = editor.playlists.indexOf(playlist);
        if (playlistIndex >= 0) {
            int videoIndex = playlist.videos.indexOf(entry);
            if (videoIndex >= 0) {
                // restart preloading around the played video
                ((PriorityBlockingQueue) ((ExamplesApplication) editor.getApplication()).getPreloader().queue).clear();
                // Order after clearing: this video, the next one, the playlists on each side, then
                // the previous video. Out-of-range indexes are passed unchanged.
                editor.queuePreload(playlistIndex, 1, videoIndex);
                editor.queuePreload(playlistIndex, 2, videoIndex + 1);
                editor.queuePreload(playlistIndex + 1, 2, null);
                editor.queuePreload(playlistIndex - 1, 2, null);
                editor.queuePreload(playlistIndex, 2, videoIndex - 1);
            }
        }
    }

    /**
     * Release failures are swallowed so the view is still detached from its player. The shared
     * active view is cleared only when it is the view passed.
     */
    public final void releasePlayer(PlayerView view) {
        PlaybackPlayer player = view.getPlayer();
        if (player != null) {
            try {
                player.release();
            }
            catch(Throwable unused_ex) {
            }

            view.setPlayer(null);
        }

        if (this.playerHolder != null && this.playerHolder.activePlayerView == view) {
            this.playerHolder.activePlayerView = null;
        }
    }

    /**
     * Does nothing if visibility is unchanged. Hiding releases every bound row's player. Showing
     * starts the current row, playing unless started or paused is set, or playing anyway when
     * restart is true. For example, a paused list shown with restart false builds a player that
     * waits, or leaves an existing one as is.
     */
    public final void setUserVisible(boolean value, boolean restart) {
        VideoPlaylist pls = this.playlist;
        if (this.visible == value) {
            return;
        }

        ExampleVideo entry = null;
        Iterator iterator = this.holders.values().iterator();
        if (!value) {
            while (iterator.hasNext()) {
                this.releasePlayer(((VideoRowHolder) iterator.next()).playerView);
            }
        }
        else {
            VideoRowHolder holder = (VideoRowHolder) this.holders.get(this.position);
            int index = this.wrapPosition(this.position);
            if (holder != null && index >= 0 && index < pls.videos.size()) {
                entry = (ExampleVideo) pls.videos.get(index);
                boolean playerRestored = this.started || this.paused;
                this.startPlayback(holder, entry, !playerRestored || restart);
                if (this.editor != null) {
                    holder.selectButton.setChecked(this.editor.selectedVideos.contains(entry));
                }
            }
        }

        this.visible = value;
    }

    /**
     * The flag is stored even when no current row is bound. Pausing clears playWhenReady without
     * releasing the player. Resuming passes !started to startPlayback, which resumes an existing
     * player or builds one. Controls refresh only while visible.
     */
    public final void setPaused(boolean newPaused) {
        VideoPlaylist playlist = this.playlist;
        this.paused = newPaused;

        VideoRowHolder holder = (VideoRowHolder) this.holders.get(this.position);
        int index = this.wrapPosition(this.position);
        if (holder != null && this.visible) {
            if (newPaused) {
                PlaybackPlayer player = holder.playerView.getPlayer();
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
            } else {
                ExampleVideo entry;
                if (index >= 0 && index < playlist.videos.size()) {
                    entry = (ExampleVideo) playlist.videos.get(index);
                } else {
                    entry = null;
                }

                if (entry != null) {
                    this.startPlayback(holder, entry, !this.started);
                }
            }

            this.updateControls(holder);
        }
    }

    /**
     * Shows minutes and seconds: 83500 ms gives 01:23. Minutes are not capped, so 3723000 gives
     * 62:03. No player, or a non-positive duration, leaves the time empty.
     */
    public final void updateDuration(VideoRowHolder holder) {
        if (this.editor == null) {
            return;
        }

        long duration = -1;
        PlaybackPlayer player = holder.playerView.getPlayer();
        if (player != null) {
            duration = player.getDuration();
        }

        String time = "";
        if (duration > 0) {
            time = String.format("%02d:%02d", duration / 60000, (duration / 1000) % 60);
        }

        holder.durationText.setText(this.editor.getString(R.string.main3_duration, new Object[]{time}));
    }

    /**
     * Checks in order. A player error shows the reset icon and two-line text. Otherwise, started
     * or paused shows the play icon. Otherwise, the loading icon appears only during buffering
     * that began at least 750 ms ago, and the icon is hidden in all other cases. The text is
     * visible only for an error.
     */
    public final void updateControls(VideoRowHolder holder) {
        if (this.editor == null) {
            return;
        }

        ExoPlaybackException playbackError;
        ImageView statusIcon;
        TextFitTextView statusText;
        byte iconShown = 1;
        int textShown = 0;
        PlaybackPlayer player = holder.playerView.getPlayer();
        if (player != null) {
            playbackError = player.getPlayerError();
        }
        else {
            playbackError = null;
        }

        boolean error = playbackError != null;
        statusIcon = holder.statusIcon;
        statusText = holder.statusText;
        if (error) {
            statusIcon.setImageResource(R.drawable.main3_reset);
            statusText.setText(this.editor.getString(R.string.main3_reset0) + "\n" + this.editor.getString(R.string.main3_reset1));
            textShown = 1;
        }
        else if (this.started || this.paused) {
            statusIcon.setImageResource(R.drawable.main3_play);
        }
        else {
            player = holder.playerView.getPlayer();
            boolean showLoading;
            // the loading icon appears only after buffering has lasted a while
            if (player != null && player.getPlaybackState() == Player.STATE_BUFFERING) {
                // For example, loadingSince 1000 and now 1500 give 500, under 750, so no icon
                // shows yet; loadingSince -1 always passes.
                if (System.currentTimeMillis() - holder.loadingSince < 750) {
                    showLoading = false;
                } else {
                    showLoading = true;
                }
            } else {
                showLoading = false;
            }
            if (showLoading) {
                statusIcon.setImageResource(R.drawable.main3_loading_animated);
            } else {
                iconShown = 0;
            }
        }

        // INVISIBLE rather than GONE keeps the layout from shifting when the icon or text
        // toggles.
        statusIcon.setVisibility((iconShown != 0 ? View.VISIBLE : View.INVISIBLE));
        statusText.setVisibility((textShown == 0 ? View.INVISIBLE : View.VISIBLE));
    }
}
