/*
 * Shows a full-screen dialog that pages horizontally through a list of pages, each with a cover
 * image, a title, a subtitle and an optional looping video from raw resources. onCreate inflates a
 * root layout, and once the content view from getLayoutId is handed back it builds the
 * RecyclerView with a pager snap helper, an indicator and next/back buttons. Snap changes go
 * through the scroll listener into the adapter's onPositionChanged, which releases the previous
 * page's player, sets up the new page's player and calls back to refresh the buttons. Two flags,
 * pausedByUser and pausedByApp, decide whether a newly set-up player is told to play, and
 * pausedByApp follows window focus. Next on the last page, or an empty page array, reports
 * onEndReached to the OnboardingCallback, and dismiss detaches and destroys the adapter.
 */
package com.mobile.bizo.common;

import H1.j_2;
import H1.n_2;

import W0.G_2;
import W0.I;
import W0.M_2;
import W0.N;
import W0.O_2;
import W0.h_2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.d_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.mobile.bizo.widget.NavigationButtonsHelper;
import com.mobile.bizo.widget.RecyclerViewSnapScrollListener;
import com.mobile.bizo.widget.TextFitTextView;

import i4.e_2;
import kotlin.coroutines.Continuation;
import n4.p_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator2;

import r1.g_2;

import tech.okcredit.layout_inflator.OkLayoutInflater;

public class OnboardingDialog extends Dialog {

    /**
     * One page of the onboarding; all four values are Android resource ids, fixed at construction.
     */
    public static class Page {

        final int imageResId;
        final int videoResId;
        final int titleResId;
        final int subtitleResId;

        public Page(int imageResId, int videoResId, int titleResId, int subtitleResId) {
            this.imageResId = imageResId;
            this.videoResId = videoResId;
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
        }

        /**
         * A videoResId of 0 marks an image-only page; playVideo returns early for such pages, so
         * their cover image stays visible.
         */
        public boolean hasVideo() {
            return videoResId != 0;
        }
    }

    public static interface OnboardingCallback {
        void onEndReached(OnboardingDialog dialog);
    }

    /**
     * Binds pages to PageHolders and manages video players, keyed by adapter position, for the
     * page that is currently snapped.
     */
    protected static class OnboardingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        protected List<Page> pages;
        protected Context context;
        /**
         * The PlayerView that last got a player from playVideo; a new player is only built after
         * this one is released, and releasePlayer clears the field when it releases this same
         * view.
         */
        protected PlayerView currentVideo;
        /**
         * Starts at -1, so the first snap to page 0 counts as a change and starts that page's
         * video; holders.get(-1) is null, so there is nothing to release then.
         */
        protected int position = -1;
        protected boolean pausedByUser;
        /**
         * True while the dialog window lacks focus; while set, bind and position changes set up
         * the player but pass false as its play flag.
         */
        protected boolean pausedByApp;
        protected Callback callback;

        public static interface Callback {
            void onPositionChanged(int position);
        }

        protected static class PageHolder extends RecyclerView.ViewHolder {
            protected final ImageView imageView;
            protected final PlayerView playerView;
            protected final TextFitTextView titleTV;
            protected final TextFitTextView subtitleTV;

            PageHolder(View rootView) {
                super(rootView);
                imageView = rootView.findViewById(v3.AppResources.id.image);
                playerView = rootView.findViewById(v3.AppResources.id.playerView);
                titleTV = rootView.findViewById(v3.AppResources.id.titleText);
                subtitleTV = rootView.findViewById(v3.AppResources.id.subtitleText);
            }
        }

        /**
         * Lets the position-based methods reach the views of a bound page; entries are added on
         * bind and removed in destroyViewHolder.
         */
        protected Map<Integer, PageHolder> holders;

        public OnboardingAdapter(Context context, List<Page> pages) {
            this.context = context;
            this.pages = pages;
            this.holders = new HashMap<>();
        }

        public int getItemViewType(int position) {
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(v3.AppResources.layout.onboardingPage, parent, false);
            return new PageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int position) {
            Page page = pages.get(position);
            PageHolder holder = (PageHolder) holder_;
            // A later bind at the same position replaces the earlier holder in the map.
            holders.put(position, holder);
            holder.imageView.setImageResource(page.imageResId);
            // Re-shown on every bind because onPlayerStateChanged hides the image once the video
            // is ready, and a reused holder may still have it hidden.
            holder.imageView.setVisibility(View.VISIBLE);

            holder.titleTV.setText(page.titleResId);
            holder.titleTV.setOutlineEnabled(true);
            holder.subtitleTV.setText(page.subtitleResId);
            holder.subtitleTV.setOutlineEnabled(true);
            // A transparent shutter lets the cover image behind the player show through until the
            // video is ready.
            holder.playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            holder.playerView.setVisibility(View.VISIBLE);
            // Only the current page gets a player, so a current page that is bound late, such as
            // after a restored scroll, still starts its video here.
            if(this.position == position) {
                playVideo(holder, page, !pausedByApp);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            // Restores the cover so that when the view comes back the image shows until its video
            // is ready again.
            showCover((PageHolder) holder);
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            destroyViewHolder((PageHolder) holder);
        }

        /**
         * Releases the holder's player, drops its image and removes the map entry stored under the
         * holder's layout position.
         */
        protected void destroyViewHolder(PageHolder holder) {
            releasePlayer(holder);
            holder.imageView.setImageResource(0);
            int pos = holder.getLayoutPosition();
            holders.remove(pos);
        }

        // Return the size of your dataset
        @Override
        public int getItemCount() {
            return pages.size();
        }

        public void destroy() {
            // Iterates over a copy because destroyViewHolder removes entries from holders, and
            // changing the map while iterating its values would throw
            // ConcurrentModificationException.
            List<PageHolder> holdersCopy = new ArrayList<>(holders.values());
            for(PageHolder holder : holdersCopy) {
                destroyViewHolder(holder);
            }
            // With context null, later playVideo calls return at once, so no player is built after
            // destroy.
            context = null;
            callback = null;
        }

        /**
         * With true, it passes false to the current page's existing player without releasing it;
         * with false, it calls playVideo with play set unless the user paused.
         */
        public void setPausedByApp(boolean pausedByApp) {
            this.pausedByApp = pausedByApp;
            PageHolder holder = holders.get(position);
            if(holder != null) {
                if(pausedByApp) {
                    I player = holder.playerView.getPlayer();
                    if(player != null) {
                        player.p(false);
                    }
                } else {
                    // The bounds check covers position -1 before the first snap and any index past
                    // the end of the list.
                    Page page = this.position >= 0 && this.position < pages.size() ? pages.get(this.position) : null;
                    if(page != null) {
                        playVideo(holder, page, !pausedByUser);
                    }
                }
            }
        }

        /**
         * Three paths: no context or no video does nothing; an existing player gets true only when
         * play is set, and both pause flags are then cleared; otherwise a new player is built for
         * the page's raw video and attached to the holder.
         */
        protected void playVideo(PageHolder holder, Page page, boolean play) {
            if(context == null) {
                return;
            }
            if(!page.hasVideo()) {
                return;
            }
            if(holder.playerView.getPlayer() != null) {
                if(play) {
                    holder.playerView.getPlayer().p(true);
                    pausedByUser = false;
                    pausedByApp = false;
                }
                return;
            }

            // Releasing the previous view's player first keeps at most one player created by this
            // method attached to a view.
            if(currentVideo != null) {
                releasePlayer(currentVideo);
            }
            h_2.a_2 loadControlBuilder = new h_2.a_2();
            loadControlBuilder.b(new j_2(true, 16));
            loadControlBuilder.c(500, 1000, 300, 300);
            loadControlBuilder.e(-1);
            loadControlBuilder.d(true);
            h_2 loadControl = loadControlBuilder.a();
            final N.b_2 builder = new N.b_2(context);
            builder.b(loadControl);
            final N player = builder.a();
            n_2 dataSourceFactory = new n_2(context, "-");
            // The source reads the video from the app's raw resources through a raw-resource URI
            // built from the page's id.
            g_2 source = new g_2.b_2(dataSourceFactory).a(RawResourceDataSource.buildRawResourceUri(page.videoResId));
            player.Z(new K1.h_2() {
                @Override
                public void onVideoSizeChanged(int i, int i1, int i2, float v) {

                }

                @Override
                public void onSurfaceSizeChanged(int i, int i1) {

                }

                @Override
                public void onRenderedFirstFrame() {
                    player.j0(this);
                }
            });

            // Of these events only two are handled: the ready state hides the cover, and errors
            // are logged, which leaves the cover image showing.
            player.m(new I.a_2() {
                @Override
                public void onTimelineChanged(O_2 timeline, Object manifest, int reason) {
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, E1.b_2 trackSelections) {
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // 3 = ready: the video covers the image now
                    if(playbackState == 3) {
                        // Hiding the image only at this point keeps the cover visible while the
                        // video is still loading.
                        holder.imageView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Log.e("test", "onboarding onPlayerError", error);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                }

                @Override
                public void onPlaybackParametersChanged(G_2 playbackParameters) {
                }

                @Override
                public void onSeekProcessed() {
                }

                @Override
                public void onIsPlayingChanged(boolean b) {
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                }
            });
            // RESIZE_MODE_FIT keeps the video's aspect ratio inside the view.
            holder.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            holder.playerView.setPlayer(player);
            // Recorded so the next new player can release this one first.
            currentVideo = holder.playerView;
            // repeat mode 2: loop the whole video
            player.v(2);
            player.m0(M_2.d);
            player.n(source);
            player.p(play);
            // pausedByUser is cleared only when playback is requested, so a player set up without
            // play keeps the flag.
            if(play) {
                pausedByUser = false;
            }
        }

        /**
         * Releases the view's player and detaches it; currentVideo is cleared only when it is this
         * view, so releasing another page's player keeps track of the current one.
         */
        protected void releasePlayer(PlayerView view) {
            I player = view.getPlayer();
            if(player != null) {
                player.release();
                view.setPlayer(null);
            }
            if(currentVideo == view) {
                currentVideo = null;
            }
        }

        protected void releasePlayer(PageHolder holder) {
            releasePlayer(holder.playerView);
        }

        /**
         * Called from onStart; after stop has released the player, this builds a new one, which is
         * told to play only when neither pause flag is set.
         */
        public void resume() {
            PageHolder holder = holders.get(this.position);
            Page page = this.position >= 0 && this.position < pages.size() ? pages.get(this.position) : null;
            if(holder != null && page != null) {
                playVideo(holder, page, !pausedByUser && !pausedByApp);
            }
        }

        /**
         * Releases the player rather than holding it, so the video is rebuilt by the next resume.
         */
        public void stop() {
            PageHolder holder = holders.get(position);
            if(holder != null) {
                releasePlayer(holder);
            }
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public Callback getCallback() {
            return callback;
        }

        /**
         * Repeated reports of the same position are ignored. Example: moving from 0 to 1 releases
         * holder 0's player, sets up holder 1's player, stores 1, then the callback makes the back
         * button visible. The position is stored before the callback so updateNextBackButtons
         * reads the new value.
         */
        public void onPositionChanged(int pos, RecyclerView recyclerView) {
            if(position != pos) {
                PageHolder prevHolder = holders.get(position);
                if(prevHolder != null) {
                    releasePlayer(prevHolder);
                }
                PageHolder holder = holders.get(pos);
                // If the new page is not bound yet its holder is missing; because position is
                // updated anyway, onBindViewHolder starts the video when that page binds.
                if(holder != null && pos >= 0 && pos < pages.size()) {
                    playVideo(holder, pages.get(pos), !pausedByApp);
                }
                this.position = pos;
                OnboardingAdapter.Callback callback = getCallback();
                if(callback != null) {
                    callback.onPositionChanged(pos);
                }
            }
        }

        public int getPosition() {
            return position;
        }

        public void showCover() {
            PageHolder holder = holders.get(position);
            showCover(holder);
        }

        /**
         * Null-tolerant because callers pass holders.get results, which may be missing.
         */
        public void showCover(PageHolder holder) {
            if(holder != null) {
                holder.imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected Page[] pages;

    protected RecyclerView recyclerView;
    protected TextFitTextView nextTV;
    protected TextFitTextView backTV;

    protected OnboardingDialog.OnboardingAdapter adapter;
    protected OnboardingCallback callback;
    protected Bundle savedInstanceState;

    protected static final String RECYCLER_LAYOUT_SAVE_KEY = "recyclerLayoutSave";
    protected static final String RECYCLER_POSITION_SAVE_KEY = "recyclerPositionSave";

    /**
     * Stays false until the first focus event, so the adapter starts out paused by the app and
     * videos begin playing only after the window gains focus.
     */
    protected boolean hasFocus;

    public OnboardingDialog(Context context, Page[] pages) {
        // The full-screen theme without a title bar makes the onboarding fill the screen.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.pages = pages;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The adapter is detached from the RecyclerView before it is destroyed, and the field is
     * nulled so later focus changes, onStop and snap events find no adapter and do nothing.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if(adapter != null) {
            adapter.destroy();
            adapter = null;
        }
    }

    public OnboardingCallback getCallback() {
        return callback;
    }

    public void setCallback(OnboardingCallback callback) {
        this.callback = callback;
    }

    /**
     * A null page array gives an empty list; Arrays.asList is a fixed-size view of the array, so
     * it is copied into an ArrayList owned by the adapter.
     */
    protected void initRecycler(Bundle savedInstanceState) {
        recyclerView = findViewById(v3.AppResources.id.recycler);
        List<Page> pages = this.pages != null ? Arrays.asList(this.pages) : new ArrayList<Page>();
        List<Page> pagesList = new ArrayList<>(pages);
        adapter = new OnboardingDialog.OnboardingAdapter(getContext(), pagesList);
        adapter.setCallback(new OnboardingDialog.OnboardingAdapter.Callback() {
            @Override
            public void onPositionChanged(int position) {
                updateNextBackButtons();
            }
        });
        // Runs before setAdapter so pausedByApp is already set from focus when the first pages
        // bind.
        updateVideoCanPlay();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Saved layout state takes priority; without it the saved page index, or 0 when nothing
        // was saved, is passed to the layout manager.
        Parcelable layoutSave = savedInstanceState != null ? savedInstanceState.getParcelable(RECYCLER_LAYOUT_SAVE_KEY) : null;
        int pageSave = savedInstanceState != null ? savedInstanceState.getInt(RECYCLER_POSITION_SAVE_KEY) : 0;
        if(layoutSave != null) {
            layoutManager.onRestoreInstanceState(layoutSave);
        } else {
            layoutManager.L0(pageSave);
        }
        // The PagerSnapHelper settles each scroll on a single page, and the listener forwards the
        // snapped position to the adapter.
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        RecyclerViewSnapScrollListener.OnSnapPositionChangeListener onSnapListener = new RecyclerViewSnapScrollListener.OnSnapPositionChangeListener() {
            @Override
            public void onSnapPositionChange(int position) {
                if(adapter != null) {
                    adapter.onPositionChanged(position, recyclerView);
                }
            }
        };
        RecyclerViewSnapScrollListener scrollListener = new RecyclerViewSnapScrollListener(snapHelper, RecyclerViewSnapScrollListener.Behavior.NOTIFY_ON_SCROLL, onSnapListener);
        recyclerView.l(scrollListener);

        CircleIndicator2 indicator = findViewById(v3.AppResources.id.indicator);
        indicator.attachToRecyclerView(recyclerView, snapHelper);
    }

    /**
     * The target is the current position plus dif, with 0 and the last index passed as bounds; for
     * example, on page 2 of 3 with dif 1 the value 3 is given bounds 0 and 2.
     */
    protected void scrollToPageDiff(int dif) {
        if(adapter != null) {
            int pos = d_2.l(adapter.getPosition() + dif, 0, adapter.getItemCount() - 1);
            recyclerView.M1(pos);
        }
    }

    /**
     * Next is visible whenever an adapter exists, since on the last page it ends the onboarding;
     * Back is visible only past the first page.
     */
    protected void updateNextBackButtons() {
        OnboardingDialog.OnboardingAdapter adapter = this.adapter;
        boolean next = this.adapter != null;
        boolean back = adapter != null && adapter.getPosition() > 0;
        if(backTV != null) {
            backTV.setVisibility(back ? View.VISIBLE : View.INVISIBLE);
        }
        if(nextTV != null) {
            nextTV.setVisibility(next ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * App pause is the inverse of window focus.
     */
    protected void updateVideoCanPlay() {
        if(adapter != null) {
            adapter.setPausedByApp(!hasFocus);
        }
    }

    /**
     * Public hooks for the host; onStart and onStop also call them.
     */
    public void onActivityStart() {
        if(adapter != null) {
            adapter.resume();
        }
    }

    public void onActivityStop() {
        if(adapter != null) {
            adapter.stop();
        }
    }


    protected void initNextBackButtons(Bundle savedInstanceState) {
        nextTV = findViewById(v3.AppResources.id.nextButton);
        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnboardingDialog.OnboardingAdapter adapter = OnboardingDialog.this.adapter;
                // On the last page Next reports onEndReached instead of scrolling; the dialog does
                // not dismiss itself here.
                if(adapter != null && adapter.getPosition() == adapter.getItemCount() - 1) {
                    if(callback != null) {
                        callback.onEndReached(OnboardingDialog.this);
                    }
                } else {
                    scrollToPageDiff(1);
                }
            }
        });
        backTV = findViewById(v3.AppResources.id.backButton);
        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToPageDiff(-1);
            }
        });
        new NavigationButtonsHelper().setup(nextTV, backTV);
        updateNextBackButtons();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog can't be closed with back or an outside touch, so it ends only through the
        // callback's handling.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View rootView = LayoutInflater.from(getContext()).inflate(v3.AppResources.layout.onboardingRoot, null);
        setContentView(rootView);
        final OkLayoutInflater okLayoutInflater = new OkLayoutInflater(getContext());
        // The content view is added to the root inside invoke, and only then are the recycler and
        // buttons set up, because both look up views inside that content.
        okLayoutInflater.k(getLayoutId(), null, new p_2<View, Continuation<? super e_2>, Object>() {
            @Override
            public Object invoke(View view, Continuation<? super e_2> continuation) {
                ((ViewGroup)rootView).addView(view);
                initRecycler(savedInstanceState);
                initNextBackButtons(savedInstanceState);
                // With no pages, onEndReached is posted 10 ms later through a Handler.
                if(pages == null || pages.length == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null) {
                                callback.onEndReached(OnboardingDialog.this);
                            }
                        }
                    }, 10);
                }
                return null;
            }
        });
    }

    /**
     * Subclasses can override this to supply a different content layout.
     */
    public int getLayoutId() {
        return v3.AppResources.layout.onboardingDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Stores focus before updateVideoCanPlay reads it.
        this.hasFocus = hasFocus;
        updateVideoCanPlay();
    }

    /**
     * Saves both the layout manager's state and the page index; initRecycler restores from the
     * layout state when it is present.
     */
    @Override
    public Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();

        if(recyclerView != null && recyclerView.getLayoutManager() != null) {
            bundle.putParcelable(RECYCLER_LAYOUT_SAVE_KEY, recyclerView.getLayoutManager().onSaveInstanceState());
        }
        if(adapter != null) {
            bundle.putInt(RECYCLER_POSITION_SAVE_KEY, adapter.getPosition());
        }
        return bundle;
    }

    @Override
    protected void onStart() {
        // Resumes the adapter before super.onStart.
        onActivityStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Releases the current page's player before super.onStop.
        onActivityStop();
        super.onStop();
    }
}
