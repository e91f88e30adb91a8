/*
 * RecyclerView adapter for onboarding pages, each with an image, a title, a subtitle and a looping
 * raw-resource video. Bound view holders are kept in holders, keyed by adapter position, and
 * currentPosition marks the selected page. selectPage, setPaused, resumeCurrent and
 * onBindViewHolder all go through startPlayback, which releases attachedPlayerView before building
 * a new ExoPlayer, so only one player created here is alive at a time. The paused flag decides
 * whether a newly started video plays. Once destroy clears context, startPlayback returns early
 * and no new player is made.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.widget.TextFitTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class OnboardingPagerAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Page data in display order; adapter positions index into it, and its size is the item count.
     */
    public final ArrayList items;
    /**
     * Maps each position to the holder bound there. It is filled in onBindViewHolder and emptied
     * in onViewRecycled and destroy, so a missing key means that page is not bound now.
     */
    public final HashMap holders;
    /**
     * -1 means no page is selected yet; a lookup with it finds no holder, so nothing is released
     * or started.
     */
    public int currentPosition = -1;
    /**
     * The one PlayerView that currently owns a player built by startPlayback, or null.
     */
    public PlayerView attachedPlayerView;
    public OnboardingFragment playbackListener;
    /**
     * When true, startPlayback is told to prepare a video without playing it.
     */
    public boolean paused;

    public OnboardingPagerAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.holders = new HashMap();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Example: moving from page 0 to page 1 releases page 0's player and starts page 1 (playing
     * unless paused) if it is bound. currentPosition then becomes 1 and the listener is told. If
     * page 1 is not bound yet, onBindViewHolder starts it later because it then matches
     * currentPosition.
     */
    public void selectPage(RecyclerView pager, int position) {
        // Selecting the current page again does nothing, so the listener is not notified twice.
        if (currentPosition != position) {
            OnboardingPageViewHolder prevHolder = (OnboardingPageViewHolder) holders.get(currentPosition);
            if (prevHolder != null) {
                releasePlayer(prevHolder.playerView);
            }

            OnboardingPageViewHolder nextHolder = (OnboardingPageViewHolder) holders.get(position);
            // The bounds check keeps items.get from throwing for a position outside the list.
            if (nextHolder != null && position >= 0 && position < items.size()) {
                OnboardingItem item = (OnboardingItem) items.get(position);
                startPlayback(nextHolder, item, !paused);
            }

            currentPosition = position;
            OnboardingFragment listener = playbackListener;
            if (listener != null) {
                listener.onPageChanged();
            }
        }
    }

    public final void startPlayback(OnboardingPageViewHolder holder, OnboardingItem item, boolean play) {
        // A null context (after destroy) or a videoRes of 0 means there is no video, so no player
        // is made.
        if (context == null || item.videoRes == 0) {
            return;
        }
        PlayerView playerView = holder.playerView;
        Player exoPlayer = playerView.getPlayer();
        // A view that already has a player is reused. If play is true, the player resumes and
        // paused is cleared; if play is false, the player is left as it is and is not paused.
        if (exoPlayer != null) {
            if (play) {
                exoPlayer.setPlayWhenReady(true);
                paused = false;
            }
            return;
        }

        // Releasing the previous view first keeps only one player alive across pages.
        if (attachedPlayerView != null) {
            releasePlayer(attachedPlayerView);
        }

        DefaultRenderersFactory trackSelector = new DefaultRenderersFactory(context);
        // Decoder fallback lets the player try a lower-priority decoder if the first one fails to
        // initialize.
        trackSelector.setEnableDecoderFallback(true);

        ExoPlayer player = new ExoPlayer.Builder(context, trackSelector).build();
        MediaItem mediaItem = MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(item.videoRes));

        OnboardingPlayerListener listener = new OnboardingPlayerListener(holder);
        player.addListener(listener);

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setPlayer(player);
        attachedPlayerView = playerView;

        // REPEAT_MODE_ALL makes the single clip loop.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlaybackParameters(PlaybackParameters.DEFAULT);
        player.setMediaItem(mediaItem);
        player.prepare();
        // When play is false, the player prepares and buffers but waits until
        // setPlayWhenReady(true).
        player.setPlayWhenReady(play);
    }

    /**
     * A view without a player is skipped. attachedPlayerView is cleared only when it is this view,
     * so releasing another page keeps the live one tracked.
     */
    public final void releasePlayer(PlayerView playerView) {
        Player player = playerView.getPlayer();
        if (player != null) {
            player.release();
            playerView.setPlayer(null);
        }
        if (attachedPlayerView == playerView) {
            attachedPlayerView = null;
        }
    }

    /**
     * Rebuilds or resumes the current page's video, for example after releaseCurrent. It honours
     * paused, and does nothing when the page is unbound or its position is out of range.
     */
    public void resumeCurrent() {
        OnboardingPageViewHolder holder = (OnboardingPageViewHolder) holders.get(currentPosition);
        OnboardingItem item = null;
        if (currentPosition >= 0 && currentPosition < items.size()) {
            item = (OnboardingItem) items.get(currentPosition);
        }
        if (holder != null && item != null) {
            startPlayback(holder, item, !paused);
        }
    }

    /**
     * The flag is stored even when the current page is unbound, so it takes effect when that page
     * is bound later.
     */
    public void setPaused(boolean val) {
        paused = val;
        OnboardingPageViewHolder holder = (OnboardingPageViewHolder) holders.get(currentPosition);
        if (holder == null) {
            return;
        }
        // Pausing only turns off playWhenReady and keeps the player. Resuming goes through
        // startPlayback, which also recreates the player if releaseCurrent removed it.
        if (paused) {
            PlayerView playerView = holder.playerView;
            Player player = playerView.getPlayer();
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        } else {
            OnboardingItem item = null;
            if (currentPosition >= 0 && currentPosition < items.size()) {
                item = (OnboardingItem) items.get(currentPosition);
            }
            if (item != null) {
                startPlayback(holder, item, true);
            }
        }
    }

    /**
     * Frees the current page's player but keeps currentPosition, so resumeCurrent can rebuild it.
     */
    public void releaseCurrent() {
        OnboardingPageViewHolder holder = (OnboardingPageViewHolder) holders.get(currentPosition);
        if (holder != null) {
            releasePlayer(holder.playerView);
        }
    }

    public void destroy() {
        // Loops over a copy because removing from holders while iterating its own values would
        // change the collection being traversed.
        ArrayList children = new ArrayList(holders.values());

        for (int i = 0, size = children.size(); i < size; i++) {
            OnboardingPageViewHolder holder = (OnboardingPageViewHolder) children.get(i);
            releasePlayer(holder.playerView);
            holder.imageView.setImageResource(0);
            // The int is boxed to an Integer, so this removes the key equal to the holder's
            // current layout position.
            holders.remove(holder.getLayoutPosition());
        }

        // With context null, startPlayback returns early, so pages bound later show their image
        // but no video.
        context = null;
        playbackListener = null;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.onboarding_page, parent, false);
        return new OnboardingPageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OnboardingItem item = (OnboardingItem) items.get(position);
        OnboardingPageViewHolder adapterHolder = (OnboardingPageViewHolder) holder;

        // Replaces any holder recorded earlier for this position.
        holders.put(position, adapterHolder);

        adapterHolder.imageView.setImageResource(item.imageRes);
        adapterHolder.imageView.setVisibility(View.VISIBLE);

        TextFitTextView titleView = adapterHolder.titleView;
        titleView.setText(item.titleRes);
        titleView.setOutlineEnabled(true);

        TextFitTextView descriptionView = adapterHolder.subtitleView;
        descriptionView.setText(item.subtitleRes);
        descriptionView.setOutlineEnabled(true);

        PlayerView playerView = adapterHolder.playerView;
        // Color 0 is fully transparent in ARGB.
        playerView.setShutterBackgroundColor(0);
        playerView.setVisibility(View.VISIBLE);

        // Only the selected page starts playback when bound; other pages show their image and an
        // empty player view.
        boolean isSelected = currentPosition == position;
        if (isSelected) {
            startPlayback(adapterHolder, item, !paused);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Holders of another type return here without reaching super.
        if (!(holder instanceof OnboardingPageViewHolder)) {
            return;
        }
        OnboardingPageViewHolder adapterHolder = (OnboardingPageViewHolder) holder;

        // Detaching keeps the player; only onViewRecycled releases it.
        adapterHolder.imageView.setVisibility(View.VISIBLE);

        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        OnboardingPageViewHolder adapterHolder = (OnboardingPageViewHolder) holder;
        // Releasing here stops a recycled view from carrying a running player onto another page.
        releasePlayer(adapterHolder.playerView);
        adapterHolder.imageView.setImageResource(0);

        // The map entry is removed using the holder's layout position at recycle time.
        int position = adapterHolder.getLayoutPosition();
        holders.remove(position);
    }
}
