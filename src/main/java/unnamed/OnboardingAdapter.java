/*
 * Feeds an onboarding pager whose pages play looping raw-resource videos through ExoPlayer. When
 * the first item has no video, position 0 becomes a selector page with four cells, and only the
 * selected cell holds a player. Other pages register in pageHolders by position. startPagePlayer
 * keeps at most one page player alive by releasing the one in activePlayerView before it builds
 * another. The host drives playback: selectPage on every page change, setPaused, resumeCurrent and
 * releaseCurrent around pauses, and destroy at the end, which nulls the context so that any later
 * start call returns at once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.widget.TextFitTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class OnboardingAdapter extends OnboardingPagerAdapter {
    public final ArrayList items2;
    public final boolean hasSelectorPage;
    public Context context2;

    /**
     * -1 means no page is selected yet, so the first selectPage never returns early;
     * isSelectorPage(-1) is false and pageHolders has no -1 key.
     */
    public int selectedPosition = -1;
    /**
     * Paused state stored by setPaused. Every start uses !muted as its play flag, and
     * startPagePlayer clears it when it resumes an existing player.
     */
    public boolean muted;

    /**
     * Maps a position to its bound page holder; filled in onBindViewHolder and emptied in
     * onViewRecycled and destroy.
     */
    public final HashMap pageHolders = new HashMap<>();
    /**
     * View of the single live page player, released before startPagePlayer builds the next one.
     */
    public PlayerView activePlayerView;

    /**
     * Maps a cell index to its ExoPlayer; releaseSelectorPlayers empties it.
     */
    public final HashMap selectorPlayers = new HashMap<>();
    public OnboardingSelectorViewHolder selectedHolder;

    public OnboardingFragment host;
    /**
     * Selector cell, 0 to 3, whose video plays; the other cells get no player.
     */
    public int selectedCell = 0;

    /**
     * Raw video resource used for page 1 when a selector page exists; see getPageDuration.
     */
    public int defaultPageDuration = OnboardingFragment.pageVideos[0];

    public OnboardingAdapter(Context context, ArrayList items) {
        super(context, items);
        this.context2 = context;
        this.items2 = items;
        // Reading item 0 means an empty list throws IndexOutOfBoundsException here.
        this.hasSelectorPage = (((OnboardingItem) items.get(0)).videoRes == 0);
    }

    @Override
    public int getItemCount() {
        return items2.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isSelectorPage(position) ? 1 : 0;
    }

    @Override
    public int getCurrentPosition() {
        return selectedPosition;
    }

    @Override
    public void selectPage(RecyclerView rv, int pos) {
        // Tears down the old page before starting the new one and then records pos, so selecting
        // the same page again changes nothing.
        int oldPos = selectedPosition;
        if (oldPos == pos) return;

        if (isSelectorPage(oldPos)) {
            // releaseSelectorPlayers reads selectedHolder to detach the four views, so it must run
            // before the holder is cleared.
            releaseSelectorPlayers();
            selectedHolder = null;
        } else {
            OnboardingPageViewHolder oldHolder = (OnboardingPageViewHolder) pageHolders.get(oldPos);
            if (oldHolder != null) {
                PlayerView pv = oldHolder.playerView;
                if (pv != null) {
                    Player ep = pv.getPlayer();
                    if (ep != null) {
                        ep.release();
                        pv.setPlayer(null);
                    }
                    if (activePlayerView == pv) {
                        activePlayerView = null;
                    }
                }
            }
        }

        if (isSelectorPage(pos)) {
            // Leaving the selector page empties selectorPlayers, so a return to it takes this
            // posted path; with a null rv and an empty map, nothing starts.
            if (selectorPlayers.isEmpty() && rv != null) {
                rv.post(new PlaybackRunnable(this));
            } else {
                // Otherwise the selected cell's existing player resumes unless paused.
                ExoPlayer ep = (ExoPlayer) selectorPlayers.get(selectedCell);
                if (ep != null) {
                    ep.setPlayWhenReady(!muted);
                }
            }
        } else {
            OnboardingPageViewHolder newHolder = (OnboardingPageViewHolder) pageHolders.get(pos);
            if (newHolder != null) {
                if (pos < items2.size()) {
                    startPagePlayer(newHolder, getPageDuration(pos), !muted);
                }
            } else if (rv != null) {
                // The page has no bound holder yet, so a BackgroundTask for it is posted instead
                // of starting a player now.
                rv.post(new BackgroundTask(pos, 5, this));
            }
        }

        // Stored only after playback is set up; onBindViewHolder compares against it to decide
        // whether a newly bound page should start.
        selectedPosition = pos;

        OnboardingFragment host2 = this.host;
        if (host2 != null) {
            OnboardingFragment onboardingFragment = host2;
            onboardingFragment.onPageChanged();
            String[] array = new String[]{"OnboardingNew_step1", "OnboardingNew_step2", "OnboardingNew_step3"};
            // Only the first three positions send a step event: pos 1 sends OnboardingNew_step2,
            // while pos 3 and beyond return right after onPageChanged.
            if (pos < 0 || pos >= 3) return;
            String string = array[pos];
            Context applicationContext = onboardingFragment.getContext().getApplicationContext();
            // The application context must be an AppLibraryApp, or this cast throws.
            AppLibraryApp app = (AppLibraryApp) applicationContext;
            app.sendEvent(string);
        }
    }

    @Override
    public void resumeCurrent() {
        if (isSelectorPage(selectedPosition)) {
            // Rebuilds the selected cell's player when releaseCurrent has emptied the map.
            new PlaybackRunnable(this).run();
            // Resumes every selector player unless paused.
            for (ExoPlayer ep : (Collection<ExoPlayer>) selectorPlayers.values()) {
                if (ep != null && !muted) {
                    ep.setPlayWhenReady(true);
                }
            }
        } else {
            // For a regular page, startPagePlayer either rebuilds a released player or, when one
            // still exists, resumes it only if not paused.
            OnboardingPageViewHolder holder = (OnboardingPageViewHolder) pageHolders.get(selectedPosition);
            if (holder != null && selectedPosition >= 0 && selectedPosition < items2.size()) {
                startPagePlayer(holder, getPageDuration(selectedPosition), !muted);
            }
        }
    }

    @Override
    public void setPaused(boolean toMute) {
        this.muted = toMute;
        if (isSelectorPage(selectedPosition)) {
            for (ExoPlayer ep : (Collection<ExoPlayer>) selectorPlayers.values()) {
                if (ep != null) {
                    ep.setPlayWhenReady(!toMute);
                }
            }
        } else {
            OnboardingPageViewHolder holder = (OnboardingPageViewHolder) pageHolders.get(selectedPosition);
            if (holder != null) {
                PlayerView pv = holder.playerView;
                if (pv == null) return;
                Player ep = pv.getPlayer();
                // Pausing keeps the player and only clears playWhenReady; unpausing goes through
                // startPagePlayer, which resumes the existing player or builds a new one if it was
                // released.
                if (toMute) {
                    if (ep != null) ep.setPlayWhenReady(false);
                } else if (selectedPosition < items2.size()) {
                    startPagePlayer(holder, getPageDuration(selectedPosition), true);
                }
            }
        }
    }
    @Override
    public void releaseCurrent() {
        // Frees the current page's players but keeps selectedPosition, so resumeCurrent can
        // rebuild them for the same page.
        if (isSelectorPage(selectedPosition)) {
            releaseSelectorPlayers();
        } else {
            OnboardingPageViewHolder holder = (OnboardingPageViewHolder) pageHolders.get(selectedPosition);
            if (holder != null) {
                PlayerView pv = holder.playerView;
                if (pv != null) {
                    Player ep = pv.getPlayer();
                    if (ep != null) { ep.release(); pv.setPlayer(null); }
                    if (activePlayerView == pv) activePlayerView = null;
                }
            }
        }
    }

    @Override
    public void destroy() {
        releaseSelectorPlayers();
        for (OnboardingPageViewHolder holder : (Collection<OnboardingPageViewHolder>) pageHolders.values()) {
            if (holder == null) continue;
            PlayerView pv = holder.playerView;
            if (pv == null) continue;
            Player ep = pv.getPlayer();
            if (ep != null) { ep.release(); pv.setPlayer(null); }
            if (activePlayerView == pv) activePlayerView = null;
        }
        pageHolders.clear();
        // After this, pageHolders and selectorPlayers are empty and context2 and host are null, so
        // start calls return early and selectPage skips the host notification.
        context2 = null;
        host = null;
    }

    // The first page is the video selector when the first item has no video of its own.
    public final boolean isSelectorPage(int pos) {
        return hasSelectorPage && pos == 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The selector page (view type 1) binds its own holder class, which is stored in
        // selectedHolder so the release paths can later detach its views.
        if (viewHolder instanceof OnboardingSelectorViewHolder) {
            OnboardingSelectorViewHolder sel = (OnboardingSelectorViewHolder) viewHolder;
            selectedHolder = sel;
            ArrayList items2 = this.items2;
            TextFitTextView titleView = sel.title;
            if (titleView != null) {
                OnboardingItem current = (OnboardingItem) items2.get(0);
                int titleRes = current.titleRes;
                titleView.setText(titleRes);
                titleView.setOutlineEnabled(true);
            }

            View[] cells = {sel.cell0, sel.cell1, sel.cell2, sel.cell3};
            PlayerView[] videos = {sel.video0, sel.video1, sel.video2, sel.video3};
            ImageView[] thumbs = {sel.thumb0, sel.thumb1, sel.thumb2, sel.thumb3};
            View[] highlights = {sel.highlight0, sel.highlight1, sel.highlight2, sel.highlight3};
            Context context = this.context2;
            if (context != null) {
                // Thumbnails load on a new thread only when some present thumbnail still has no
                // drawable; the thread receives a copy of the array that holds the same views.
                boolean needsThumbLoad = false;
                for (int i = 0; i < 4; i++) {
                    ImageView iv = thumbs[i];
                    if (iv == null) continue;
                    Drawable drawable = iv.getDrawable();
                    if (drawable == null) {
                        needsThumbLoad = true;
                        break;
                    }
                }
                if (needsThumbLoad) {
                    ImageView[] thumbsCopy = thumbs.clone();
                    Thread loadThread = new Thread(new TaskRunnable4(this, thumbsCopy, false, 18));
                    loadThread.start();
                }
            }

            // Each pass highlights and starts only the selected cell. Every other cell is hidden,
            // and its player is removed from the map, released and detached from its view.
            for (int i = 0; i < 4; i++) {
                View v = highlights[i];
                boolean selected = (i == selectedCell);
                if (v != null) {
                    if (selected) {
                        int bg = R.drawable.onboarding_selector_cell_selected;
                        v.setBackgroundResource(bg);
                    } else {
                        v.setBackground(null);
                    }
                }
                if (i == selectedCell) {
                    videos[i].setVisibility(View.VISIBLE);
                    startSelectorPlayer(videos[i], OnboardingFragment.cellVideos[i], i);
                } else {
                    videos[i].setVisibility(View.GONE);
                    PlayerView pv = videos[i];
                    ExoPlayer ep = (ExoPlayer) selectorPlayers.remove(i);
                    if (ep != null) ep.release();
                    if (pv != null) pv.setPlayer(null);
                }
                cells[i].setOnClickListener(new SelectorClickListener(this, sel, i));
            }
            return;
        }
        OnboardingPageViewHolder pvh = (OnboardingPageViewHolder) viewHolder;
        OnboardingItem item = (OnboardingItem) items2.get(position);
        // Registering the holder lets selectPage, setPaused and resumeCurrent find this page's
        // player view by position.
        pageHolders.put(position, pvh);
        ImageView imageView = pvh.imageView;
        PlayerView playerView = pvh.playerView;
        TextFitTextView subtitleView = pvh.subtitleView;
        TextFitTextView titleView = pvh.titleView;
        if (imageView != null) {
            int imageRes = item.imageRes;
            if (imageRes != 0) {
                imageView.setImageResource(imageRes);
                // A page without an image gets INVISIBLE, not GONE, so it keeps its layout space.
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        if (titleView != null) {
            int titleRes = item.titleRes;
            if (titleRes != 0) {
                titleView.setText(titleRes);
                titleView.setOutlineEnabled(true);
            }
        }
        if (subtitleView != null) {
            int subtitleRes = item.subtitleRes;
            if (subtitleRes != 0) {
                subtitleView.setText(subtitleRes);
                subtitleView.setOutlineEnabled(true);
            }
        }
        if (playerView != null) {
            playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            playerView.setVisibility(View.VISIBLE);
        }
        // Only the currently selected page starts playback on bind; other pages wait for
        // selectPage.
        if (selectedPosition == position) {
            int duration = getPageDuration(position);
            boolean play = !muted;
            startPagePlayer(pvh, duration, play);
        }
    }
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 1 matches what getItemViewType returns for the selector page.
        if (viewType == 1) {
            View v = inflater.inflate(R.layout.onboarding_page_selector, parent, false);
            return new OnboardingSelectorViewHolder(v);
        }
        View v = inflater.inflate(R.layout.onboarding_page, parent, false);
        return new OnboardingPageViewHolder(v);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Undoes any INVISIBLE state on the image, so a reattached page shows it again.
        if (holder instanceof OnboardingPageViewHolder) {
            OnboardingPageViewHolder pvh = (OnboardingPageViewHolder) holder;
            ImageView iv = pvh.imageView;
            if (iv != null) {
                iv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // A recycled selector page releases all cell players. A recycled page holder releases its
        // player, clears its image and leaves pageHolders under its layout position.
        if (holder instanceof OnboardingSelectorViewHolder) {
            releaseSelectorPlayers();
            selectedHolder = null;
        } else {
            OnboardingPageViewHolder pvh2 = (OnboardingPageViewHolder) holder;
            if (pvh2 == null) return;
            PlayerView pv = pvh2.playerView;
            if (pv != null) {
                Player ep = pv.getPlayer();
                if (ep != null) {
                    ep.release();
                    pv.setPlayer(null);
                }
                if (activePlayerView == pv) {
                    activePlayerView = null;
                }
            }
            ImageView imageView = pvh2.imageView;
            if (imageView != null) {
                imageView.setImageResource(0);
            }
            int i = pvh2.getLayoutPosition();
            pageHolders.remove(i);
        }
    }

    public final void startSelectorPlayer(PlayerView playerView, int rawResId, int cellIndex) {
        Context context = this.context2;
        if (context == null || playerView == null) return;
        Player ep = playerView.getPlayer();
        // A view that already has a player only gets its play flag updated; no second player is
        // built.
        if (ep != null) {
            ep.setPlayWhenReady(!muted);
            return;
        }

        DefaultRenderersFactory options = new DefaultRenderersFactory(context);
        options.setEnableDecoderFallback(true);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context, options);
        ExoPlayer player = builder.build();
        // Registered under the cell index so the release and resume paths can reach it.
        selectorPlayers.put(cellIndex, player);

        SelectorPlayerListener listener = new SelectorPlayerListener(this, player, rawResId);
        player.addListener(listener);

        // The zoom resize mode fills the cell and crops overflow.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        playerView.setPlayer(player);

        TrackSelectionParameters selectionParams = player.getTrackSelectionParameters();
        TrackSelectionParameters.Builder paramsBuilder = selectionParams.buildUpon();
        // This local shadows the field and only drives the audio-disable flag; the field is read
        // through this.muted below.
        boolean muted = true;
        // Audio is disabled, so selector previews play silently.
        paramsBuilder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, muted);
        player.setTrackSelectionParameters(paramsBuilder.build());

        Uri uri = RawResourceDataSource.buildRawResourceUri(rawResId);
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.setRepeatMode(Player.REPEAT_MODE_ALL);

        boolean play = !this.muted;
        player.setPlayWhenReady(play);
    }
    public final void startPagePlayer(OnboardingPageViewHolder holder, int rawResId, boolean playWhenReady) {
        Context context = this.context2;
        // A zero resource id, such as the videoRes of the selector item, makes this call a no-op.
        if (context == null || rawResId == 0) return;
        PlayerView playerView = holder.playerView;
        if (playerView == null) return;
        Player ep = playerView.getPlayer();
        if (ep != null) {
            // When asked not to play, an existing player is left as it is; when asked to play, it
            // resumes and muted is cleared.
            if (!playWhenReady) return;
            ep.setPlayWhenReady(true);
            muted = false;
            return;
        }
        // Releasing the previous page player first keeps at most one page player alive.
        PlayerView oldPv = activePlayerView;
        if (oldPv != null) {
            Player prev = oldPv.getPlayer();
            if (prev != null) {
                prev.release();
                oldPv.setPlayer(null);
            }
            if (activePlayerView == oldPv) {
                activePlayerView = null;
            }
        }

        DefaultRenderersFactory options = new DefaultRenderersFactory(context2);
        options.setEnableDecoderFallback(true);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context2, options);
        ExoPlayer newPlayer = builder.build();

        OnboardingPlayerListener listener = new OnboardingPlayerListener(holder);
        newPlayer.addListener(listener);

        if (playerView != null) {
            // The fit resize mode shows the whole frame.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            playerView.setPlayer(newPlayer);
        }
        // Recorded so the next startPagePlayer call or a release path can find and free this
        // player.
        activePlayerView = playerView;

        newPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        newPlayer.setPlaybackParameters(PlaybackParameters.DEFAULT);
        Uri videoUri = RawResourceDataSource.buildRawResourceUri(rawResId);
        newPlayer.setMediaItem(MediaItem.fromUri(videoUri));
        newPlayer.prepare();
        newPlayer.setPlayWhenReady(playWhenReady);
    }

    public final void releaseSelectorPlayers() {
        // All players are released and the map is cleared even when no selector holder is bound;
        // only after that are the four views detached.
        HashMap players = this.selectorPlayers;
        Collection values = players.values();
        Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
            ExoPlayer ep = (ExoPlayer) iterator.next();
            if (ep != null) ep.release();
        }
        players.clear();

        OnboardingSelectorViewHolder holder = selectedHolder;
        if (holder == null) return;
        PlayerView video0 = holder.video0;
        if (video0 != null) video0.setPlayer(null);
        PlayerView video1 = holder.video1;
        if (video1 != null) video1.setPlayer(null);
        PlayerView video2 = holder.video2;
        if (video2 != null) video2.setPlayer(null);
        PlayerView video3 = holder.video3;
        if (video3 != null) video3.setPlayer(null);
    }
    public final int getPageDuration(int index) {
        // Returns the value startPagePlayer uses as rawResId. With a selector page, index 1 uses
        // defaultPageDuration; other indexes use their item's videoRes, so index 2 gives
        // items2.get(2).videoRes. Indexes outside the list throw, which is why callers check pos <
        // items2.size().
        if (hasSelectorPage && index == 1) {
            return this.defaultPageDuration;
        } else {
            ArrayList list = this.items2;
            OnboardingItem item = (OnboardingItem) list.get(index);
            return item.videoRes;
        }
    }
}
