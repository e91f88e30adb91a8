package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.widget.TextFitTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class OnboardingPagerAdapter extends RecyclerView.Adapter {
    public Context context;
    public final ArrayList items;
    public final HashMap holders;
    public int currentPosition = -1;
    public PlayerView attachedPlayerView;
    public DelegateHolder playbackListener;
    public boolean paused;

    public OnboardingPagerAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.holders = new HashMap();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void selectPage(RecyclerView pager, int position) {
        if (currentPosition != position) {
            OnboardingPageHolder prevHolder = (OnboardingPageHolder) holders.get(currentPosition);
            if (prevHolder != null) {
                releasePlayer(prevHolder.playerView);
            }

            OnboardingPageHolder nextHolder = (OnboardingPageHolder) holders.get(position);
            if (nextHolder != null && position >= 0 && position < items.size()) {
                OnboardingItem item = (OnboardingItem) items.get(position);
                startPlayback(nextHolder, item, !paused);
            }

            currentPosition = position;
            DelegateHolder listener = playbackListener;
            if (listener != null) {
                ((OnboardingScreen) listener.target).onPageChanged();
            }
        }
    }

    public final void startPlayback(OnboardingPageHolder holder, OnboardingItem item, boolean play) {
        if (context == null || item.videoResId == 0) {
            return;
        }
        PlayerView playerView = holder.playerView;
        PlayerController exoPlayer = playerView.getPlayer();
        if (exoPlayer != null) {
            if (play) {
                exoPlayer.setPlaying(true);
                paused = false;
            }
            return;
        }

        if (attachedPlayerView != null) {
            releasePlayer(attachedPlayerView);
        }

        TrackSelectorOptions trackSelector = new TrackSelectorOptions(context);
        trackSelector.enabled = true;

        MediaPlayer2 player = new ExoPlayerBuilder(context, trackSelector).build();
        MediaItemHelper mediaItem = MediaItemHelper.fromUri(RawResources.buildRawResourceUri(item.videoResId));

        PlaybackStateListener listener = new PlaybackStateListener(holder);
        player.listeners.add(listener);

        playerView.setResizeMode(0);
        playerView.setPlayer(player);
        attachedPlayerView = playerView;

        player.setRepeatMode(2);
        player.applySettings(PlaybackSettings.PRESET);
        player.setMediaItem(mediaItem);
        player.prepare();
        player.setPlaying(play);
    }

    public final void releasePlayer(PlayerView playerView) {
        PlayerController player = playerView.getPlayer();
        if (player != null) {
            player.release();
            playerView.setPlayer(null);
        }
        if (attachedPlayerView == playerView) {
            attachedPlayerView = null;
        }
    }

    public void resumeCurrent() {
        OnboardingPageHolder holder = (OnboardingPageHolder) holders.get(currentPosition);
        OnboardingItem item = null;
        if (currentPosition >= 0 && currentPosition < items.size()) {
            item = (OnboardingItem) items.get(currentPosition);
        }
        if (holder != null && item != null) {
            startPlayback(holder, item, !paused);
        }
    }

    public void setPaused(boolean val) {
        paused = val;
        OnboardingPageHolder holder = (OnboardingPageHolder) holders.get(currentPosition);
        if (holder == null) {
            return;
        }
        if (paused) {
            PlayerView playerView = holder.playerView;
            PlayerController player = playerView.getPlayer();
            if (player != null) {
                player.setPlaying(false);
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

    public void releaseCurrent() {
        OnboardingPageHolder holder = (OnboardingPageHolder) holders.get(currentPosition);
        if (holder != null) {
            releasePlayer(holder.playerView);
        }
    }

    public void destroy() {
        ArrayList children = new ArrayList(holders.values());

        for (int i = 0, size = children.size(); i < size; i++) {
            OnboardingPageHolder holder = (OnboardingPageHolder) children.get(i);
            releasePlayer(holder.playerView);
            holder.previewImage.setImageResource(0);
            holders.remove(holder.getLayoutPosition());
        }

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
        return new OnboardingPageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OnboardingItem item = (OnboardingItem) items.get(position);
        OnboardingPageHolder adapterHolder = (OnboardingPageHolder) holder;

        holders.put(position, adapterHolder);

        adapterHolder.previewImage.setImageResource(item.imageResId);
        adapterHolder.previewImage.setVisibility(View.VISIBLE);

        TextFitTextView titleView = adapterHolder.titleView;
        titleView.setText(item.title);
        titleView.setOutlineEnabled(true);

        TextFitTextView descriptionView = adapterHolder.descriptionView;
        descriptionView.setText(item.description);
        descriptionView.setOutlineEnabled(true);

        PlayerView playerView = adapterHolder.playerView;
        playerView.setShutterBackgroundColor(0);
        playerView.setVisibility(View.VISIBLE);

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
        if (!(holder instanceof OnboardingPageHolder)) {
            return;
        }
        OnboardingPageHolder adapterHolder = (OnboardingPageHolder) holder;

        adapterHolder.previewImage.setVisibility(View.VISIBLE);

        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        OnboardingPageHolder adapterHolder = (OnboardingPageHolder) holder;
        releasePlayer(adapterHolder.playerView);
        adapterHolder.previewImage.setImageResource(0);

        int position = adapterHolder.getLayoutPosition();
        holders.remove(position);
    }
}
