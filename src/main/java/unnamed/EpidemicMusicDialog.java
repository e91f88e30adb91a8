/*
 * Presents a fullscreen picker that switches between catalogue collections, search results and
 * local music, and can hand a downloaded track to the listener. onCreate binds every view field
 * and creates the AuthService player, and most methods use those fields without null checks, so
 * they need onCreate to have run; Dialog.show runs it on first display. Each content switch clears
 * the grid first, then showTracks builds a MusicListAdapter that shares the single player. The
 * repository holds caches, auth state and download state beyond this dialog, so onCreate registers
 * the dialog with it and releaseResources unhooks it. onSaveInstanceState writes the bundle keys
 * that onCreate, showTracks and restoreLogin read back.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mobile.bizo.common.Util;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.widget.TextFitTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.EndSessionRequest;

/**
 * Fullscreen dialog that lists music tracks and manages login, search, downloads and playback.
 * With simpleMode set (localMusicOnly, as the app has it), the collection request is skipped, the
 * tab titles are hidden and show() switches to local music.
 */
public final class EpidemicMusicDialog extends Dialog {
    /**
     * Whether the dialog offers only the local music; a setting, so that the Epidemic Sound
     * catalogue of another server (EpidemicAuthManager.apiUrl) can be offered.
     */
    public static boolean localMusicOnly = true;
    /**
     * Static and shared by every dialog, so showToast can cancel whichever toast was shown last,
     * from any instance.
     */
    public static Toast lastToast;
    /**
     * Set only by releaseResources, before the dialog is dismissed.
     */
    public boolean dismissed = false;
    public AlertDialog policyDialog;
    /**
     * Holds the collection cache, auth state and download state, which outlive this dialog;
     * onCreate registers callbacks on it that point back here.
     */
    public final EpidemicAuthManager repository;
    /**
     * True while the local list is shown; it drives title selection and login button and banner
     * visibility, and it is saved in the instance state.
     */
    public boolean localMusicShowing;
    public final boolean simpleMode;
    public MusicDialogListener listener;
    public TextFitTextView epidemicTitle;
    public TextFitTextView localTitle;
    public ProgressBar loadingIndicator;
    public RecyclerView grid;
    public ViewGroup retryContainer;
    public View retryIcon;
    public TextFitTextView retryText;
    public ViewGroup categoriesLayout;
    public TabLayout categoriesTabs;
    /**
     * Collections read by tab position, so tab i shows collections.get(i); selectedCollection and
     * showCategories check the index against its size.
     */
    public List collections;
    public View searchButton;
    public ViewGroup searchLayout;
    public SearchView searchInput;
    public View searchBackButton;
    /**
     * Current search query; onSaveInstanceState saves it only while the search layout is visible.
     */
    public String searchTerm;
    public ViewGroup addMusicLayout;
    public ViewGroup addMusicClickContainer;
    public ViewGroup bannerContainer;
    public ImageView logInOutButton;
    /**
     * Marks a login started from a locked track; saved as lockedTrackLoginInProgress and cleared
     * by restoreLogin on every path.
     */
    public boolean loginPending;
    /**
     * Tracks built from local music entries by loadSources; showPlayingTrack reads the last one.
     */
    public ArrayList sources;
    public ViewGroup downloadContainer;
    public TextFitTextView downloadTitle;
    public ProgressBar downloadProgress;
    public TextView downloadProgressText;
    public TextView downloadCancel;
    /**
     * Download progress in units of 1/10000, so 10000 means complete; updateDownloadProgress turns
     * it into the bar value and a percentage.
     */
    public final AtomicInteger downloadProgressRaw;
    /**
     * Non-null while the download bar is shown; back press, state saving and onCreate's
     * finished-download check all test it.
     */
    public Track downloadingTrack;
    public boolean downloadCancelled;
    public AlertDialog loginDialog;
    public AuthService player;
    /**
     * Posts to the main looper through HandlerCallback; releaseResources sets it to null.
     */
    public Handler handler;

    public EpidemicMusicDialog(Context context, final EpidemicAuthManager repository, final MusicDialogListener musicDialogListener) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // When set, setupCategories never requests collections and show() always opens the local
        // list.
        this.simpleMode = localMusicOnly;
        this.repository = repository;
        this.listener = musicDialogListener;
        this.downloadProgressRaw = new AtomicInteger();
        // Bound to the main looper, so its messages run on the UI thread whichever thread built
        // the dialog.
        this.handler = new Handler(Looper.getMainLooper(), new HandlerCallback(this));
    }

    /**
     * Cancels the previous toast first, so only the newest message stays on screen. Returns false
     * and shows nothing when context is null. With withRetryHint set, the retry hint is appended
     * after a space.
     */
    public static boolean showToast(final Context context, final int messageId, final boolean withRetryHint) {
        // With a null context nothing is cancelled or shown.
        if (context != null) {
            final Toast lastToast = EpidemicMusicDialog.lastToast;
            if (lastToast != null) {
                lastToast.cancel();
            }
            final String message = context.getString(messageId);
            String text;
            if (withRetryHint) {
                final StringBuilder builder = new StringBuilder(message).append(" ");
                builder.append(context.getString(R.string.epidemic_error_retry));
                text = builder.toString();
            }
            else {
                text = message;
            }
            (EpidemicMusicDialog.lastToast = Toast.makeText(context, text, Toast.LENGTH_LONG)).show();
            return true;
        }
        return false;
    }

    public final void loadCollection(final EpidemicCollection epidemicCollection, final Bundle bundle) {
        // Clears the playing highlight before the grid is emptied and refilled.
        this.player.setPlayingTrack(null);
        this.clearGrid();
        final String id = epidemicCollection.id;
        final OuterHolder holder = new OuterHolder(this, bundle, epidemicCollection, false, 3);
        final EpidemicAuthManager repository = this.repository;
        // The cache is keyed by collection id.
        final EpidemicCollection cached = (EpidemicCollection) repository.collectionCache.get(id);
        // A cached collection is reused once it holds enough of its tracks
        if (cached != null && cached.tracks.size() >= Math.min(cached.availableTracks, 100)) {
            // With availableTracks 250 the threshold is min(250, 100) = 100, so 100 cached tracks
            // are enough; with 40 available, all 40 are needed. On this path the holder gets the
            // result at once and the loading indicator is not turned on.
            holder.onSuccess(cached);
            return;
        }
        // Otherwise the tracks are requested through the repository, and the holder receives the
        // result.
        repository.runWithRefresh(id, holder, true);
        this.setLoading(true);
    }

    /**
     * With withLocalItem set, the local-music entry is inserted at index 0 of the caller's own
     * list. A playingTrackId in the bundle reselects that track and scrolls to it.
     */
    public final void showTracks(final ArrayList list, final boolean withLocalItem, final Bundle bundle) {
        final Context context = this.getContext();
        int position = 0;
        boolean portrait = false;
        try {
            // If the is_landscape resource is missing, portrait stays false and the landscape row
            // ratio is used.
            portrait = !context.getResources().getBoolean(R.bool.is_landscape);
        }
        catch (Resources.NotFoundException ex) {
        }
        // Row height as a share of screen height: 0.09 × 1920 = 172 px in portrait, 0.14 × 1080 =
        // 151 px in landscape.
        final int heightPixels = (int) ((portrait ? 0.09f : 0.14f) * this.getContext().getResources().getDisplayMetrics().heightPixels);
        if (withLocalItem) {
            // Inserts into the caller's list itself, so every later index, including the scroll
            // position found below, counts the local item.
            list.add(0, new LocalMusicItem(this.getContext()));
        }
        final Context context2 = this.getContext();
        final AuthService player = this.player;
        final MusicListAdapter adapter = new MusicListAdapter();
        adapter.context = context2;
        adapter.items = list;
        adapter.itemHeight = heightPixels;
        adapter.player = player;
        adapter.repository = this.repository;
        adapter.holders = new HashMap<>();
        player.listener = adapter;
        adapter.trackChosenHandler = new ObjectHolder2(this, 21);
        this.clearGrid();
        this.grid.setAdapter(adapter);
        Track playingTrack = null;
        String playingTrackId;
        if (bundle != null) {
            playingTrackId = bundle.getString("playingTrackId");
        }
        else {
            playingTrackId = null;
        }
        // Linear scan. position counts the items before the match, so a match at the third item
        // scrolls to position 2.
        if (!TextUtils.isEmpty(playingTrackId)) {
            final int size = list.size();
            int index = 0;
            while (index < size) {
                final Object item = list.get(index);
                index++;
                final Track track = (Track) item;
                if (track.id.equals(playingTrackId)) {
                    playingTrack = track;
                    break;
                }
                position++;
            }
            // An id not in the list leaves the player selection and scroll position unchanged.
            if (playingTrack != null) {
                this.player.setPlayingTrack(playingTrack);
                this.grid.scrollToPosition(position);
            }
        }
    }

    /**
     * Cuts the old adapter's links to the player, context and repository before detaching it, so a
     * dropped adapter keeps none of them. It does nothing before onCreate binds the grid, and it
     * only detaches when no adapter is set.
     */
    public final void clearGrid() {
        if (this.grid != null) {
            if (this.grid.getAdapter() != null) {
                final MusicListAdapter adapter = (MusicListAdapter) this.grid.getAdapter();
                if (adapter.player != null) {
                    adapter.player.setPlayingTrack(null);
                    adapter.player.listener = null;
                    adapter.player = null;
                }
                adapter.trackChosenHandler = null;
                adapter.context = null;
                adapter.repository = null;
            }
            this.grid.setAdapter(null);
        }
    }

    /**
     * Returns null when the tabs are not built yet, no tab is selected (-1), no collections are
     * loaded, or the tab index is past the list, for example tab 5 with 5 collections.
     */
    public final EpidemicCollection selectedCollection() {
        int selectedTabPosition;
        if (this.categoriesTabs != null) {
            selectedTabPosition = this.categoriesTabs.getSelectedTabPosition();
        }
        else {
            selectedTabPosition = -1;
        }
        if (this.collections == null || selectedTabPosition < 0 || selectedTabPosition >= this.collections.size()) {
            return null;
        }
        return (EpidemicCollection) this.collections.get(selectedTabPosition);
    }

    public final void restoreLogin(final Bundle bundle) {
        if (bundle != null) {
            // The saved flag replaces the field only when the key is present; otherwise the
            // current value is the default.
            this.loginPending = bundle.getBoolean("lockedTrackLoginInProgress", this.loginPending);
        }
        if (this.loginPending) {
            final EpidemicAuthManager repository = this.repository;
            // Needs both stored auth state and a listener; if either is missing, the pending flag
            // is simply dropped below.
            if (repository.hasAuthState() && this.listener != null) {
                final HashMap hashMap = new HashMap();
                // Client id and tokens go in as extra parameters of the request, each only when it
                // is non-null.
                putIfSet(hashMap, "client_id", (String) repository.clientId);
                putIfSet(hashMap, "access_token", ((AuthState) repository.authStateHolder).getAccessToken());
                putIfSet(hashMap, "refresh_token", ((AuthState) repository.authStateHolder).getRefreshToken());
                final AuthorizationServiceConfiguration config = EpidemicAuthManager.buildAuthConfig();
                // The pricing page is opened as the end-session page of a configuration whose
                // end-session endpoint is that page.
                final AuthorizationServiceConfiguration pricingConfig = new AuthorizationServiceConfiguration(config.authorizationEndpoint, config.tokenEndpoint, null, Uri.parse("https://www.epidemicsound.com/pricing/?utm_source=PARTNER_ID&utm_medium=partner&utm_campaign=epidemic_everywhere&_us=partner&_usx=epidemic_everywhere"));
                // The builder adds a random state and rejects extra parameters that clash with the
                // request's built-in ones.
                final EndSessionRequest authRequest = new EndSessionRequest.Builder(pricingConfig).setAdditionalParameters(hashMap).build();
                final AuthorizationService service = (AuthorizationService) repository.authService;
                // A custom tab wrapped in AuthorizationManagementActivity
                final Intent authIntent = service.getEndSessionRequestIntent(authRequest, service.createCustomTabsIntentBuilder().build());
                // Started through the listener's secondary picker, so its result comes back to the
                // host rather than to this dialog.
                this.listener.startSecondaryPickerForResult(authIntent);
            }
        }
        // Cleared on every path, so one pending login opens the page at most once.
        this.loginPending = false;
    }

    /**
     * Leaves out null values, so a missing token adds no parameter at all.
     */
    private static void putIfSet(final Map map, final String key, final String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * The Epidemic Sound login ended. After a login asked for by a locked track, the page that
     * opens it follows (restoreLogin).
     */
    public final void onLoginResult(final boolean success) {
        // The button is refreshed first, so its icon and the banner match the new auth state.
        this.updateLoginButton();
        if (success) {
            // A null bundle means the current loginPending alone decides whether the page opens.
            this.restoreLogin(null);
        }
        else {
            this.loginPending = false;
        }
    }

    public final void hideDownloadBar() {
        // Clearing downloadingTrack is what makes back press, state saving and show() treat the
        // download as finished.
        this.downloadingTrack = null;
        this.downloadContainer.setVisibility(View.GONE);
    }

    /**
     * With reload set, the search term is dropped and content reloads: the selected collection if
     * one is valid, otherwise the category list.
     */
    public final void showCategories(final boolean reload) {
        // Leaves search mode and shows the tab strip again; without reload the grid stays empty
        // after clearGrid.
        this.searchButton.setSelected(false);
        this.categoriesLayout.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the search layout's space.
        this.searchLayout.setVisibility(View.INVISIBLE);
        this.clearGrid();
        if (reload) {
            this.searchTerm = null;
            final int selectedTabPosition = this.categoriesTabs.getSelectedTabPosition();
            // Same bounds check as selectedCollection, but categoriesTabs must already be bound
            // here.
            if (this.collections != null && selectedTabPosition >= 0 && selectedTabPosition < this.collections.size()) {
                this.loadCollection((EpidemicCollection) this.collections.get(selectedTabPosition), null);
            }
            else {
                // With no valid tab, the collection list itself is fetched again.
                this.setupCategories(null);
            }
        }
    }

    public final void setupCategories(final Bundle bundle) {
        // The indicator is turned on before the simple-mode return, so in simple mode it stays
        // visible until show() calls showLocalMusic, which hides it.
        this.setLoading(true);
        // Views and the tab listener are bound once; the listener keeps the bundle from that first
        // call.
        if (this.categoriesTabs == null) {
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) (this.categoriesLayout = (ViewGroup) this.findViewById(R.id.epidemicMusic_categoriesLayout)).getLayoutParams();
            (this.categoriesTabs = (TabLayout) this.findViewById(R.id.epidemicMusic_categoriesTabs)).addOnTabSelectedListener(new TabSelectedListener(this, bundle));
        }
        if (this.simpleMode) {
            return;
        }
        String selectedCollectionId = null;
        if (bundle != null) {
            selectedCollectionId = bundle.getString("selectedCollectionId");
        }
        final OuterHolder holder = new OuterHolder(this, selectedCollectionId, bundle, false, 2);
        final EpidemicAuthManager repository = this.repository;
        // Collections already cached are used without a new request
        if (repository.collectionCache.size() >= 100) {
            // With 100 or more cached collections, the holder gets a new list of the cached values
            // at once; with 99, a request is still sent.
            holder.onSuccess(new ArrayList<>(repository.collectionCache.values()));
            return;
        }
        // Otherwise the collection list is requested through the repository, and the holder
        // receives it.
        repository.runWithToken(holder, true);
    }

    public final boolean isSearchShowing() {
        // showCategories sets the layout to INVISIBLE, not GONE, so only VISIBLE counts as search
        // mode.
        return this.searchLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns to the catalogue view without reloading: search closed, local list and add-music row
     * hidden, grid empty and playback stopped.
     */
    public final void resetState() {
        this.showCategories(false);
        this.localMusicShowing = false;
        this.updateTitleSelection();
        this.categoriesLayout.setVisibility(View.VISIBLE);
        if (this.addMusicLayout != null) {
            this.addMusicLayout.setVisibility(View.INVISIBLE);
        }
        this.updateLoginButton();
        this.showCategories(false);
        this.clearGrid();
        this.player.stop();
    }

    public final void releaseResources() {
        // Set before dismissing, so the flag is already true while the dismissal runs.
        this.dismissed = true;
        this.dismiss();
        this.resetState();
        this.player.stop();
        this.player.listener = null;
        this.player.context = null;
        this.repository.downloadListener = null;
        // Cleared only if this dialog is still the registered one, so a registration made by
        // another instance stays in place.
        if (this.repository.progressDialog == this) {
            this.repository.progressDialog = null;
        }
        if (this.repository.loginCallback == this) {
            this.repository.loginCallback = null;
        }
        this.listener = null;
        this.handler = null;
        // Errors while closing the child dialogs are ignored, so release always runs to the end.
        if (this.loginDialog != null && this.loginDialog.isShowing()) {
            try {
                this.loginDialog.dismiss();
            }
            catch (Exception ex) {}
        }
        if (this.policyDialog != null && this.policyDialog.isShowing()) {
            try {
                this.policyDialog.dismiss();
            }
            catch (Exception ex2) {}
        }
    }

    public final void showPlayingTrack() {
        // Sources are rebuilt first, so the last local entry is current; at least one local entry
        // must exist.
        this.loadSources();
        final String playingTrackId = ((Track) this.sources.get(this.sources.size() - 1)).id;
        final Bundle bundle = new Bundle();
        bundle.putString("playingTrackId", playingTrackId);
        this.showLocalMusic(bundle);
    }

    public final boolean launchAuthIntent() {
        // Returns true only when the listener took the intent; with no listener it returns false
        // and shows no toast.
        if (this.listener != null) {
            try {
                this.listener.startPickerForResult(this.repository.createAuthIntent());
                return true;
            }
            catch (ActivityNotFoundException ex) {
                // No activity can handle the intent, so a no-browser toast is shown and false is
                // returned.
                showToast(this.getContext(), R.string.about_policy_no_browser, false);
            }
        }
        return false;
    }

    public final void setLoading(final boolean loading) {
        this.loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Turning the indicator on hides the retry view; turning it off leaves the retry view as
        // it was.
        if (loading) {
            this.retryContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        // While a download is shown, back only cancels it and hides the bar; the dialog stays
        // open.
        if (this.downloadingTrack != null) {
            this.downloadCancelled = true;
            this.hideDownloadBar();
        }
        else {
            if (this.isSearchShowing()) {
                // In search mode, back returns to the categories and reloads the content.
                this.showCategories(true);
                return;
            }
            super.onBackPressed();
            this.resetState();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.epidemic_music_dialog);
        final Context applicationContext = this.getContext().getApplicationContext();
        final AuthService player = new AuthService();
        // The player gets the application context, not the dialog's.
        player.context = applicationContext;
        // Started here and again in onStart, and stopped in onStop.
        player.start();
        this.player = player;
        this.findViewById(R.id.epidemicMusic_back).setOnClickListener(new ClickListener(this, 7));
        this.loadingIndicator = (ProgressBar) this.findViewById(R.id.epidemicMusic_loading);
        this.grid = (RecyclerView) this.findViewById(R.id.epidemicMusic_grid);
        this.grid.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.retryContainer = (ViewGroup) this.findViewById(R.id.epidemicMusic_retryContainer);
        this.retryIcon = this.findViewById(R.id.epidemicMusic_retryIcon);
        (this.retryText = (TextFitTextView) this.findViewById(R.id.epidemicMusic_retryText)).setText(this.getContext().getString(R.string.epidemic_loading_error));
        this.retryContainer.setVisibility(View.GONE);
        // Runs before the search views are bound; in simple mode it returns right after the tab
        // setup.
        this.setupCategories(bundle);
        this.searchButton = this.findViewById(R.id.epidemicMusic_search);
        this.searchLayout = (ViewGroup) this.findViewById(R.id.epidemicMusic_searchLayout);
        this.searchInput = (SearchView) this.findViewById(R.id.epidemicMusic_searchInput);
        this.searchBackButton = this.findViewById(R.id.epidemicMusic_searchBack);
        this.searchButton.setOnClickListener(new ClickListener(this, 8));
        this.searchBackButton.setOnClickListener(new ClickListener(this, 0));
        this.searchInput.setOnQueryTextListener(new SearchCallback(this, null, true));
        // Keeps the fullscreen extract editor off in landscape.
        this.searchInput.setImeOptions(this.searchInput.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        final EpidemicAuthManager repository = this.repository;
        // A saved search is reopened and its term is sent again, with the bundle passed so the
        // results can restore the playing track.
        if (bundle != null && bundle.getBoolean("searchShowing", false)) {
            final String searchTerm = bundle.getString("searchTerm");
            this.showSearch();
            if (!TextUtils.isEmpty(searchTerm)) {
                this.setLoading(true);
                this.searchTerm = searchTerm;
                final SearchCallback searchCallback = new SearchCallback(this, bundle, false);
                repository.runWithKey(searchTerm, searchCallback, true);
            }
        }
        else {
            this.showCategories(false);
        }
        final List collections = this.collections;
        // Collections only exist here if they were cached or set by an earlier call; otherwise the
        // search button stays invisible.
        final boolean hasCollections = collections != null && !collections.isEmpty();
        final View searchButton = this.searchButton;
        if (searchButton != null) {
            searchButton.setVisibility(hasCollections ? View.VISIBLE : View.INVISIBLE);
        }
        this.bannerContainer = (ViewGroup) this.findViewById(R.id.epidemicMusic_bannerContainer);
        ((ImageView) this.findViewById(R.id.epidemicMusic_banner)).setOnClickListener(new ClickListener(this, 2));
        (this.logInOutButton = (ImageView) this.findViewById(R.id.epidemicMusic_logInOut)).setOnClickListener(new ClickListener(this, 1));
        // These repository callbacks point back at this dialog; releaseResources clears
        // downloadListener.
        repository.loginCallback = this;
        this.updateLoginButton();
        this.downloadContainer = (ViewGroup) this.findViewById(R.id.epidemicMusic_downloadContainer);
        this.downloadTitle = (TextFitTextView) this.findViewById(R.id.epidemicMusic_downloadTitle);
        this.downloadProgress = (ProgressBar) this.findViewById(R.id.epidemicMusic_downloadProgress);
        this.downloadProgressText = (TextView) this.findViewById(R.id.epidemicMusic_downloadProgressText);
        this.downloadCancel = (TextView) this.findViewById(R.id.epidemicMusic_downloadCancel);
        // A clickable container consumes taps, so they do not reach the views underneath the
        // download bar.
        this.downloadContainer.setOnClickListener(new NoOpClickListener());
        // Underline the cancel label
        this.downloadCancel.setPaintFlags(this.downloadCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Util.adjustTextSize(this.downloadCancel, 0.7f);
        this.downloadCancel.setOnClickListener(new ClickListener(this, 6));
        Util.adjustTextSize(this.downloadProgressText, 0.25f);
        // Download events reach this dialog through the listener hub; progressDialog also points
        // back here.
        repository.downloadListener = new ListenerHub(this, 19);
        repository.progressDialog = this;
        // Adopts a download still running in the repository, for example one started before the
        // dialog was recreated.
        this.downloadingTrack = (Track) repository.downloadingTrack;
        if (this.downloadingTrack == null) {
            this.hideDownloadBar();
        }
        else {
            this.showDownloadProgress(this.downloadingTrack);
        }
        String trackInDownloadId;
        if (bundle != null) {
            trackInDownloadId = bundle.getString("trackInDownloadId");
        }
        else {
            trackInDownloadId = null;
        }
        final Track finishedTrack = (Track) repository.downloadedTrack;
        String finishedTrackId;
        if (finishedTrack != null) {
            finishedTrackId = finishedTrack.id;
        }
        else {
            finishedTrackId = null;
        }
        // A download that finished while the dialog was gone: the saved id matches the
        // repository's finished track and nothing is downloading now.
        if (!TextUtils.isEmpty(trackInDownloadId) && this.downloadingTrack == null && trackInDownloadId.equals(finishedTrackId)) {
            final File musicFile = repository.getMusicFile(trackInDownloadId);
            // A missing or zero-length file keeps the dialog open; otherwise the file goes to the
            // listener and the dialog closes.
            if (musicFile.exists() && musicFile.length() > 0L) {
                final File musicFile2 = repository.getMusicFile(trackInDownloadId);
                if (this.listener != null) {
                    this.listener.setOutputFile(finishedTrack, musicFile2);
                }
                this.hideDownloadBar();
                this.dismiss();
                this.resetState();
            }
        }
        (this.epidemicTitle = (TextFitTextView) this.findViewById(R.id.epidemicMusic_titleEpidemic)).setOnClickListener(new ClickListener(this, 3));
        (this.localTitle = (TextFitTextView) this.findViewById(R.id.epidemicMusic_titleLocal)).setOnClickListener(new ClickListener(this, 4));
        final TextFitTextView[] titleViews = new TextFitTextView[] { this.epidemicTitle, this.localTitle };
        for (int i = 0; i < 2; ++i) {
            final TextFitTextView textFitTextView = titleViews[i];
            // Both titles fit their text to height only.
            textFitTextView.setFitOnlyHeight(true);
            textFitTextView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(textFitTextView, 4));
        }
        new ButtonArranger().arrange(this.epidemicTitle, this.localTitle);
        this.addMusicLayout = (ViewGroup) this.findViewById(R.id.epidemicMusic_addMusicLayout);
        this.addMusicClickContainer = (ViewGroup) this.findViewById(R.id.epidemicMusic_addMusicClickContainer);
        final ImageView imageView = (ImageView) this.findViewById(R.id.epidemicMusic_addMusicIcon);
        Util.adjustTextSize((TextView) this.findViewById(R.id.epidemicMusic_addMusicText), 0.75f);
        this.addMusicClickContainer.setOnClickListener(new ClickListener(this, 5));
        this.addMusicLayout.setVisibility(View.INVISIBLE);
        // Sources are loaded before showLocalMusic, which may need them.
        this.loadSources();
        if (bundle != null && bundle.getBoolean("localMusicShowing", false)) {
            this.showLocalMusic(bundle);
        }
        this.updateTitleSelection();
        if (this.simpleMode) {
            this.epidemicTitle.setVisibility(View.GONE);
            this.localTitle.setVisibility(View.GONE);
        }
        // Runs last, after the login button and listener-driven views are ready.
        this.restoreLogin(bundle);
    }

    @Override
    public final Bundle onSaveInstanceState() {
        final Bundle onSaveInstanceState = super.onSaveInstanceState();
        final EpidemicCollection selectedCollection = this.selectedCollection();
        String selectedCollectionId;
        if (selectedCollection != null) {
            selectedCollectionId = selectedCollection.id;
        }
        else {
            selectedCollectionId = null;
        }
        // The keys written here mirror those read back in onCreate, setupCategories, showTracks
        // and restoreLogin.
        onSaveInstanceState.putString("selectedCollectionId", selectedCollectionId);
        final Track track = this.player.currentTrack;
        String playingTrackId;
        if (track != null) {
            playingTrackId = track.id;
        }
        else {
            playingTrackId = null;
        }
        onSaveInstanceState.putString("playingTrackId", playingTrackId);
        final Track downloadingTrack = this.downloadingTrack;
        String downloadingTrackId;
        if (downloadingTrack != null) {
            downloadingTrackId = downloadingTrack.id;
        }
        else {
            downloadingTrackId = null;
        }
        onSaveInstanceState.putString("trackInDownloadId", downloadingTrackId);
        final boolean searchShowing = this.isSearchShowing();
        onSaveInstanceState.putBoolean("searchShowing", searchShowing);
        String searchTerm;
        // The term is saved only while the search layout is visible.
        if (searchShowing) {
            searchTerm = this.searchTerm;
        }
        else {
            searchTerm = null;
        }
        onSaveInstanceState.putString("searchTerm", searchTerm);
        onSaveInstanceState.putBoolean("lockedTrackLoginInProgress", this.loginPending);
        onSaveInstanceState.putBoolean("localMusicShowing", this.localMusicShowing);
        return onSaveInstanceState;
    }

    @Override
    public final void onStart() {
        // The player follows the dialog's visibility: started on start, stopped on stop.
        this.player.start();
        super.onStart();
    }

    @Override
    public final void onStop() {
        this.player.stop();
        super.onStop();
    }

    public final void showLocalMusic(final Bundle bundle) {
        this.localMusicShowing = true;
        this.updateTitleSelection();
        // Leaves search mode without reloading before the categories are hidden.
        this.showCategories(false);
        this.categoriesLayout.setVisibility(View.INVISIBLE);
        this.addMusicLayout.setVisibility(View.VISIBLE);
        this.updateLoginButton();
        this.clearGrid();
        this.retryContainer.setVisibility(View.GONE);
        this.setLoading(false);
        // new Handler() uses the calling thread's looper, so the list is built after this method
        // returns; the bundle travels with it for the playing track.
        new Handler().post(new PostTask(this, bundle, false, 7));
    }

    public final void showSearch() {
        this.searchButton.setSelected(true);
        this.categoriesLayout.setVisibility(View.INVISIBLE);
        this.searchLayout.setVisibility(View.VISIBLE);
        // Collapsing and then expanding resets the query text and reopens the field with focus.
        this.searchInput.onActionViewCollapsed();
        this.searchInput.onActionViewExpanded();
        this.clearGrid();
        this.retryContainer.setVisibility(View.GONE);
    }

    public final void updateLoginButton() {
        final boolean hasAuthState = this.repository.hasAuthState();
        final List collections = this.collections;
        // The button is shown only when collections are loaded and the local list is not showing;
        // the icon reflects the auth state.
        final boolean collectionsShown = collections != null && !collections.isEmpty() && !this.localMusicShowing;
        if (this.logInOutButton != null) {
            this.logInOutButton.setImageResource(hasAuthState ? R.drawable.epidemic_logout_selector : R.drawable.epidemic_login_selector);
            this.logInOutButton.setVisibility(collectionsShown ? View.VISIBLE : View.INVISIBLE);
        }
        this.updateBanner();
    }

    public final void updateBanner() {
        if (this.bannerContainer != null) {
            final boolean hasAuthState = this.repository.hasAuthState();
            final List collections = this.collections;
            final boolean collectionsShown = collections != null && !collections.isEmpty() && !this.localMusicShowing;
            int visibility;
            // The banner is shown only when the user is logged out, collections are loaded and the
            // catalogue is on screen; any other case hides it.
            if (hasAuthState || !collectionsShown) {
                visibility = View.GONE;
            }
            else {
                visibility = View.VISIBLE;
            }
            this.bannerContainer.setVisibility(visibility);
        }
    }

    @Override
    public final void show() {
        // super.show() runs onCreate on first display, so the view fields below are bound.
        super.show();
        final EpidemicCollection selectedCollection = this.selectedCollection();
        if (selectedCollection != null) {
            // The selected collection is reloaded each time the dialog is shown.
            this.loadCollection(selectedCollection, null);
        }
        if (this.downloadingTrack == null) {
            this.hideDownloadBar();
        }
        if (this.simpleMode) {
            this.showLocalMusic(null);
        }
    }

    public final void showDownloadProgress(final Track downloadingTrack) {
        // A null track leaves the title unchanged; otherwise the label and track title go on two
        // lines.
        if (downloadingTrack != null) {
            this.downloadTitle.setText(this.getContext().getString(R.string.epidemic_dialog_downloading) + "\n" + downloadingTrack.title);
        }
    }

    /**
     * With raw 4567, fraction is 0.4567; a bar max of 100 gets 45 and the label reads "46%".
     */
    public final void updateDownloadProgress() {
        // Skipped until onCreate has bound the bar.
        if (this.downloadProgress != null) {
            // Raw progress is stored in units of 1/10000
            final float fraction = this.downloadProgressRaw.get() / 10000.0f;
            this.downloadProgress.setProgress((int) (this.downloadProgress.getMax() * fraction));
            this.downloadProgressText.setText(Math.round(fraction * 100.0f) + "%");
        }
    }

    public final void loadSources() {
        final Context context = this.getContext();
        // Builds a fresh list on each call and replaces the field, so earlier references keep the
        // old list.
        final ArrayList sources = new ArrayList();
        final Iterator iterator = DisplayUtils.loadMusicEntries(context).iterator();
        while (iterator.hasNext()) {
            final MusicEntry entry = (MusicEntry) iterator.next();
            // The list's own no-music row (LocalMusicItem) stands for the NoMusicEntry.
            if (!(entry instanceof NoMusicEntry)) {
                sources.add(entry.createTrack(context));
            }
        }
        this.sources = sources;
    }

    public final void updateTitleSelection() {
        // When both titles are bound, exactly one is selected: local when localMusicShowing,
        // catalogue otherwise.
        if (this.epidemicTitle != null) {
            this.epidemicTitle.setSelected(!this.localMusicShowing);
        }
        if (this.localTitle != null) {
            this.localTitle.setSelected(this.localMusicShowing);
        }
    }
}
