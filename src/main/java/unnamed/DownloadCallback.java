/*
 * Callback whose behaviour the caller picks: each constructor stores an int type and a delegate
 * object, and most methods cast the delegate to the class they need and forward to it. The methods
 * cover DASH manifest load results, combined loading over an array of child sources, token and key
 * status results, reading a cached settings file, fragment result delivery, ad results, music
 * download failures and state flow updates. Apart from the constructor, only onFailure branches on
 * type. Every other method depends on the instance having been built with a matching delegate;
 * otherwise its cast throws ClassCastException.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ClipDescription;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.source.dash.DashManifestStaleException;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.mobile.bizo.common.AppLibraryActivity;
import com.mobile.bizo.key.KeyActivity;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.videolibrary.AboutActivity;
import com.mobile.bizo.videolibrary.epidemicsound.EpidemicServerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.NoSuchPaddingException;

import kotlinx.coroutines.flow.MutableStateFlow;

import net.openid.appauth.AuthorizationException;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadCallback implements ErrorCallback, AdLoadCallback, EventReceiver, ProviderFactory, FontLoaderFactory, TokenResultCallback, KeyStatusListener, LoadableSource, OnFailureListener, SecureValueSource, LoaderCallback, VolumeListener, ActivityResultHandler, LoadableSourceCallback {
    /**
     * Shared instance for the preferences-backed form, created lazily by getInstance.
     */
    public static DownloadCallback instance;
    /**
     * Fallback used by type 2 when the descriptor-based factory cannot be loaded.
     */
    public static final DefaultInfoFactory defaultFactory;
    public static final TaskExecutor ioExecutor;
    /**
     * Selects the variant. The constructor switch and onFailure read it; in onFailure, 12 means
     * the copy task and every other value means the music download dialog.
     */
    public final int type;
    /**
     * Object that every delegating method forwards to. Its runtime class must match the method
     * that is called, for example a LoadableSource[] for the position and loading methods.
     */
    public final Object delegate;

    static {
        ioExecutor = new TaskExecutor(1);
        defaultFactory = new DefaultInfoFactory(1);
    }

    /**
     * Builds the delegate from type alone: 2 gives a composite info factory, 15 a mutable flow
     * starting at StateDefaults.INITIAL, 23 an LruMap with capacity 5 and load factor 1.0, and any
     * other value an empty HashMap.
     */
    public DownloadCallback(int type) {
        this.type = type;

        switch (this.type) {
            default:
                this.delegate = new HashMap<>();
                break;
            case 2:
                SchemaRegistry3 schemaRegistry3 = SchemaRegistry3.INSTANCE;
                InfoFactory messageInfoFactory;

                // use the descriptor based factory when it is on the classpath
                try {
                    // Any failure, such as ClassNotFoundException or a missing getInstance method,
                    // falls back to defaultFactory instead of failing construction.
                    Class clazz = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
                    messageInfoFactory = (InfoFactory) clazz.getDeclaredMethod("getInstance").invoke(null);
                } catch (Exception e) {
                    messageInfoFactory = defaultFactory;
                }

                InfoFactory[] messageFactories = new InfoFactory[] {DefaultInfoFactory.GENERATED, messageInfoFactory};
                CompositeInfoFactory compositeFactory = new CompositeInfoFactory();
                compositeFactory.factories = messageFactories;
                Charset charset = ProtoInternal.CHARSET;
                this.delegate = compositeFactory;
                break;
            case 15:
                this.delegate = PreferencesUtils.mutableFlow(StateDefaults.INITIAL);
                break;
            case 23:
                this.delegate = new LruMap(5, 1.0F, false);
                break;
        }
    }

    /**
     * Builds the single instance from the application context, so it does not keep a reference to
     * the context passed in. Later calls return the same instance whatever context they pass.
     */
    public static synchronized DownloadCallback getInstance(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        synchronized (DownloadCallback.class) {
            if(DownloadCallback.instance == null) {
                DownloadCallback.instance = new DownloadCallback(applicationContext);
            }

            return DownloadCallback.instance;
        }
    }

    /**
     * Clears every stored preference while holding the store's lock; the finally block releases
     * the lock even if the edit throws.
     */
    public synchronized void clearPreferences() {
        PreferenceStore store = (PreferenceStore) this.delegate;
        store.lock.lock();

        try {
            store.preferences.edit().clear().apply();
        } finally {
            store.lock.unlock();
        }
    }

    @Override
    public void onPrepared(final LoadableSource loadable) {
        ChildSource child = (ChildSource) loadable;
        MergedSource source = (MergedSource) this.delegate;
        source.callback.onPrepared(source);
    }

    /**
     * Records the result in the token store. Only a result without an exception clears
     * needsRefresh, notifies listeners and persists the store.
     */
    @Override
    public void onAuthorizationResult(final TokenResult tokenResult, final AuthorizationException ex) {
        ((TokenStore) this.delegate).update(tokenResult, ex);
        if (ex == null) {
            ((TokenStore) this.delegate).needsRefresh = false;
            ((TokenStore) this.delegate).notifyChanged();
            ((TokenStore) this.delegate).persist();
        }

        ArrayList list;
        // The pending list is taken and set to null under pendingLock, so each queued action is
        // handed out once. The actions then run outside the lock, each receiving the same
        // exception, which is null on success.
        synchronized (((TokenStore) this.delegate).pendingLock) {
            list = (ArrayList) ((TokenStore) this.delegate).pendingCallbacks;
            ((TokenStore) this.delegate).pendingCallbacks = null;
        }

        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((PendingAction) list.get(i)).onComplete(ex);
        }
    }

    /**
     * Reports the cancelled manifest load to the source's event dispatcher, with -1 and null for
     * the track details and the same time sentinel for both media times.
     */
    @Override
    public void onLoadCanceled(final LoadTask loadable, final long elapsedRealtimeMs, final long loadDurationMs, final boolean released) {
        ManifestLoadable dash = (ManifestLoadable) loadable;
        DashSource source = (DashSource) this.delegate;
        Object counter = LoadInfo.COUNTER;
        long taskId = dash.taskId;
        Uri uri = dash.dataSource.getLastOpenedUri();
        source.eventDispatcher.loadCanceled(new LoadInfo(), dash.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    /**
     * On success, the result value separates all items unlocked from some items unlocked; any
     * other success value does nothing.
     */
    @Override
    public void onKeyStatusChanged(FlagBuilder result) {
        KeyActivity activity = (KeyActivity) this.delegate;
        boolean success = result.success;
        if (success) {
            if (((Serializable) result.value).equals(KeyStatus.ALL_ITEMS_UNLOCKED)) {
                activity.onAllItemsUnlocked();
            } else if (((Serializable) result.value).equals(KeyStatus.SOME_ITEMS_UNLOCKED)) {
                activity.onSomeItemsUnlocked();
            }

        } else {
            KeyStatus status = (KeyStatus) ((Serializable) result.value);
            if (!activity.isClosing()) {
                // Ordinals 0 to 4 each pick one message and higher ordinals show nothing. The
                // message is skipped entirely while the activity is closing.
                int ordinal = status.ordinal();
                if (ordinal == 0) {
                    activity.showError("Server didn't respond. Try again later or contact us if problem persists.");
                } else if (ordinal == 1) {
                    activity.showError("Could not connect with server. Check your Internet connection.");
                } else if (ordinal == 2) {
                    activity.showError("Your device is not supported. We are sorry.");
                } else if (ordinal == 3) {
                    activity.showError("We are unable to verify your key. Please contact us.");
                } else if (ordinal == 4) {
                    activity.showError("Your key is incorrect or inactive.");
                }
            }

        }
        // Cleared on every path, whether the check succeeded or failed.
        activity.keyTask = null;
    }

    /**
     * Takes the smallest buffered position among the child loaders and skips any that report
     * Long.MIN_VALUE. If every loader reports it, or the array is empty, the result is
     * Long.MIN_VALUE. Example: 4000, MIN_VALUE and 2500 give 2500.
     */
    @Override
    public long getBufferedPositionUs() {
        long minPositionUs = Long.MAX_VALUE;
        LoadableSource[] loaders = (LoadableSource[]) this.delegate;

        for (LoadableSource loader : loaders) {
            long positionUs = loader.getBufferedPositionUs();
            if (positionUs != Long.MIN_VALUE) {
                minPositionUs = Math.min(minPositionUs, positionUs);
            }
        }

        return minPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : minPositionUs;
    }

    /**
     * Same minimum rule as getBufferedPositionUs, applied to each loader's next load position.
     */
    @Override
    public long getNextLoadPositionUs() {
        long minPositionUs = Long.MAX_VALUE;
        LoadableSource[] loaders = (LoadableSource[]) this.delegate;

        for (LoadableSource loader : loaders) {
            long positionUs = loader.getNextLoadPositionUs();
            if (positionUs != Long.MIN_VALUE) {
                minPositionUs = Math.min(minPositionUs, positionUs);
            }
        }

        return minPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : minPositionUs;
    }

    @Override
    public FontLoader createFontLoader(AssetManager assetManager, String path) {
        return new AssetFontLoader(assetManager, path, 0);
    }

    /**
     * True as soon as any child loader is loading; false for an empty array.
     */
    @Override
    public boolean isLoading() {
        LoadableSource[] loaders = (LoadableSource[]) this.delegate;

        for (LoadableSource loader : loaders) {
            if (loader.isLoading()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Ignores the factory argument; the delegate must be an AssetManager, and this object is also
     * passed to the provider.
     */
    @Override
    public ResourceProvider createProvider(PlaybackController factory) {
        return new AssetResourceProvider(0, (AssetManager) this.delegate, this);
    }

    /**
     * Handles a finished manifest load. A dynamic manifest that is stale or out of sync is
     * rejected and may be retried. Otherwise the manifest is installed and the manifest URI
     * updated, and on the first manifest the clock offset is resolved from the UTC timing element
     * before processing.
     */
    @Override
    public void onLoadCompleted(final LoadTask loadable, final long elapsedRealtimeMs, final long loadDurationMs) {
        ManifestLoadable dash = (ManifestLoadable) loadable;
        DashSource source = (DashSource) this.delegate;
        Object counter = LoadInfo.COUNTER;
        long taskId = dash.taskId;
        Uri uri = dash.dataSource.getLastOpenedUri();
        source.eventDispatcher.loadCompleted(new LoadInfo(), dash.type);
        DashManifest manifest = (DashManifest) dash.result;
        // Zero when no manifest was loaded before; later this selects the first-load path that
        // resolves clock timing.
        int oldPeriodCount = source.manifest == null ? 0 : source.manifest.getPeriodCount();
        long newFirstPeriodStartMs = manifest.getPeriod(0).startMs;

        // count the old periods that end before the first period of the new manifest
        int removedPeriodCount;
        // Example: old periods start at 0, 10000 and 20000 ms and the new first period starts at
        // 20000 ms, so the loop stops at 2, meaning two periods were removed.
        for (removedPeriodCount = 0; removedPeriodCount < oldPeriodCount && source.manifest.getPeriod(removedPeriodCount).startMs < newFirstPeriodStartMs; ++removedPeriodCount) {
        }

        boolean reload;
        if (manifest.dynamic) {
            // The new manifest must still hold every old period that was not removed. Example: 3
            // old periods with 1 removed means the new manifest needs at least 2, or it counts as
            // out of sync.
            if (oldPeriodCount - removedPeriodCount <= manifest.getPeriodCount()) {
                // publishTimeMs is in milliseconds and expiredPublishTimeUs in microseconds, hence
                // the factor of 1000. When expiredPublishTimeUs holds the sentinel, any publish
                // time is accepted.
                if (source.expiredPublishTimeUs == -9223372036854775807L || manifest.publishTimeMs * 1000L > source.expiredPublishTimeUs) {
                    source.staleReloadAttempts = 0;
                    reload = false;
                } else {
                    Logger.warn("DashMediaSource", "Loaded stale dynamic manifest: " + manifest.publishTimeMs + ", " + source.expiredPublishTimeUs);
                    reload = true;
                }
            } else {
                Logger.warn("DashMediaSource", "Loaded out of sync manifest");
                reload = true;
            }
        } else {
            reload = false;
        }

        if (reload) {
            // The post-increment compares the attempt count from before this failure with the
            // policy's minimum. The delay grows one second per attempt up to 5 seconds: after the
            // increment, attempt 1 waits 0 ms, attempt 3 waits 2000 ms and attempt 7 waits 5000
            // ms. Once retries run out, a stale-manifest exception is stored instead.
            if (source.staleReloadAttempts++ < source.errorPolicy.getMinRetryCount(dash.type)) {
                long delayMs = Math.min((source.staleReloadAttempts - 1) * 1000, 5000);
                source.handler.postDelayed(source.refreshManifestTask, delayMs);
            } else {
                source.staleManifestError = new DashManifestStaleException();
            }
            // Leaves the current manifest in place, so a stale or out-of-sync result is never
            // installed.
            return;
        }

        source.manifest = manifest;
        // A pending load flag survives only while the manifest is dynamic; a static manifest
        // clears it.
        source.manifestLoadPending = source.manifestLoadPending & manifest.dynamic;
        // Start time is derived from the end time minus the duration: a load ending at 50000 ms
        // that took 1200 ms started at 48800 ms.
        source.manifestLoadStartMs = elapsedRealtimeMs - loadDurationMs;
        source.manifestLoadEndMs = elapsedRealtimeMs;
        synchronized(source.manifestUriLock) {
            // Reference comparison: the URI is replaced only if manifestUri was not changed while
            // this load ran. The manifest's own location, when present, wins over the last opened
            // URI.
            if (dash.dataSpec.uri == source.manifestUri) {
                Uri location = source.manifest.location;
                if (location == null) {
                    uri = dash.dataSource.getLastOpenedUri();
                } else {
                    uri = location;
                }

                source.manifestUri = uri;
            }
        }

        // Only the first manifest resolves the clock offset. Later manifests shift firstPeriodId
        // by the number of removed periods and are processed directly.
        if (oldPeriodCount == 0) {
            if (source.manifest.dynamic) {
                UtcTimingElement timing = source.manifest.utcTiming;
                if (timing != null) {
                    String scheme = timing.schemeIdUri;
                    // Direct schemes carry the time in the element value itself, so the offset is
                    // that time minus the load end time. A parse failure is logged and processing
                    // goes ahead with the offset unchanged.
                    if (Util.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014") || Util.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                        try {
                            source.elapsedRealtimeOffsetMs = Util.parseXsDateTime(timing.value) - source.manifestLoadEndMs;
                            source.processManifest(true);
                        } catch (ParserException e) {
                            Logger.error("DashMediaSource", "Failed to resolve time offset.", e);
                            source.processManifest(true);
                        }
                    } else if (Util.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014") || Util.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                        IsoTimestampParser parser = new IsoTimestampParser();
                        ManifestLoadable timingLoadable = new ManifestLoadable(source.manifestDataSource, Uri.parse(timing.value), 5, parser);
                        source.loader.startLoading(timingLoadable, new DashLoadCallback(source, 11), 1);
                        source.eventDispatcher.loadStarted(new LoadInfo(timingLoadable.dataSpec), timingLoadable.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
                    } else if (Util.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") || Util.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                        TimestampParser parser = new TimestampParser(14);
                        ManifestLoadable timingLoadable = new ManifestLoadable(source.manifestDataSource, Uri.parse(timing.value), 5, parser);
                        source.loader.startLoading(timingLoadable, new DashLoadCallback(source, 11), 1);
                        source.eventDispatcher.loadStarted(new LoadInfo(timingLoadable.dataSpec), timingLoadable.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
                    } else if (Util.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014") || Util.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
                        source.loadNtpTime();
                    } else {
                        // An unrecognised scheme is logged as an error and the manifest is
                        // processed with the offset unchanged.
                        Logger.error("DashMediaSource", "Failed to resolve time offset.", new IOException("Unsupported UTC timing scheme"));
                        source.processManifest(true);
                    }
                } else {
                    // With no timing element, a dynamic manifest falls back to the same NTP lookup
                    // as the ntp schemes.
                    source.loadNtpTime();
                }
            } else {
                source.processManifest(true);
            }
        } else {
            // Example: a base of 7 with 2 periods removed becomes 9, so the ids of the remaining
            // periods stay the same.
            source.firstPeriodId = removedPeriodCount + source.firstPeriodId;
            source.processManifest(true);
        }
    }

    /**
     * Repeats passes over the child loaders until a pass makes no progress or no loader has a next
     * load position. In each pass, a loader loads if it sits at the overall minimum next position,
     * or if its position is not Long.MIN_VALUE and is at or before positionUs. Example: with
     * positionUs 5000 and loaders at 3000 and 8000, the minimum is 3000, so only the first loads.
     */
    @Override
    public boolean continueLoading(final long positionUs) {
        boolean madeProgress = false;

        boolean madeProgressThisIteration;
        do {
            long nextLoadPositionUs = this.getNextLoadPositionUs();
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                // Returns whatever progress earlier passes made, not simply false, once every
                // loader reports Long.MIN_VALUE.
                return madeProgress;
            }

            madeProgressThisIteration = false;
            LoadableSource[] loaders = (LoadableSource[]) this.delegate;

            for (LoadableSource loader : loaders) {
                long loaderNextLoadPositionUs = loader.getNextLoadPositionUs();
                boolean shouldLoad;
                if (loaderNextLoadPositionUs != nextLoadPositionUs && (loaderNextLoadPositionUs == Long.MIN_VALUE || loaderNextLoadPositionUs > positionUs)) {
                    shouldLoad = false;
                } else {
                    shouldLoad = true;
                }

                if (shouldLoad) {
                    madeProgressThisIteration |= loader.continueLoading(positionUs);
                }
            }

            madeProgress |= madeProgressThisIteration;
        } while(madeProgressThisIteration);

        return madeProgress;
    }

    @Override
    public Object getSecureValue(final String s) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Reads the value stored under the given key with a null second argument; the declared
        // cipher exceptions pass through to the caller.
        return ((SecureStore) this.delegate).read(s, null);
    }

    @Override
    public void logEvent(final Bundle bundle) {
        ((AnalyticsBridgeImpl) ((AnalyticsBridge) this.delegate)).send("clx", "_ae", bundle);
    }

    /**
     * Matches the result to the oldest pending sender request; pollFirst gives null when none is
     * pending. If no request is pending, or the fragment recorded for it no longer exists, a
     * warning is logged and the result is dropped.
     */
    @Override
    public void onActivityResult(final Object o) {
        SenderResult senderResult = (SenderResult) o;
        FragmentRegistry registry = (FragmentRegistry) this.delegate;
        ChannelInfo info = (ChannelInfo) registry.pendingSenders.pollFirst();
        if(info == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }

        String who = info.who;
        int requestCode = info.requestCode;
        HostedFragment fragment = registry.store.findByWho(who);
        if(fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }

        fragment.deliverResult(requestCode, senderResult.resultCode, senderResult.data);
    }

    /**
     * Ignores the error details and only posts a task back to the UI thread.
     */
    @Override
    public void onAdFailedToLoad(final AdLoadError error) {
        UiThread.post(new ActionTask(this, 1));
    }

    @Override
    public void onAdLoaded(final Object o) {
        QueryResult ad = (QueryResult) o;
        // Hands the loaded result to a task that runs on the UI thread, so listeners are not
        // called on the loader's thread.
        UiThread.post(new TaskRunnable4(this, ad, false, 3));
    }

    /**
     * Only type 12 stores the exception on the copy task; every other type treats the delegate as
     * the music download dialog.
     */
    @Override
    public void onFailure(final Exception ex) {
        switch (this.type) {
            case 12:
                com.mobile.bizo.videolibrary.CopyVideoTask copyVideoTask = (com.mobile.bizo.videolibrary.CopyVideoTask) this.delegate;

                copyVideoTask.installError = ex;
                break;
            default:
                EpidemicMusicDialog dialog = (EpidemicMusicDialog) this.delegate;
                MusicRepository musicRepository = dialog.repository;

                // Nothing is shown once the dialog is dismissed; a cancelled download only hides
                // the bar, with no message.
                if (!dialog.dismissed) {
                    if (!dialog.downloadCancelled) {
                        if (ex instanceof EpidemicServerManager.ServerFileNotFoundException
                                || ex instanceof EpidemicServerManager.ServerForbiddenException) {
                            // the track is missing or locked on the server
                            if (dialog.policyDialog == null) {
                                // The locked-track dialog is built once and cached in
                                // policyDialog, so later failures reuse it. Its second line
                                // depends on whether the repository holds auth state when the
                                // dialog is first built.
                                String line1 = dialog.getContext().getString(R.string.epidemic_locked_track_dialog_info);
                                String line2 = dialog.getContext().getString(
                                        musicRepository.hasAuthState()
                                                ? R.string.epidemic_locked_track_dialog_auth_msg
                                                : R.string.epidemic_locked_track_dialog_unauth_msg
                                );
                                // Wrapping the context in the app theme styles the alert dialog.
                                Context context = new ContextThemeWrapper(dialog.getContext(), R.style.AppTheme);

                                dialog.policyDialog = new AlertDialog.Builder(context)
                                        .setTitle(R.string.epidemic_locked_track_dialog_title)
                                        .setMessage(line1 + "\n\n" + line2)
                                        .setPositiveButton(R.string.epidemic_locked_track_dialog_yes, new ClickListener(dialog, 2))
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .create();
                            }

                            dialog.policyDialog.show();
                        } else {
                            // show error
                            EpidemicMusicDialog.showToast(dialog.getContext(), R.string.epidemic_downloading_error, true);
                        }
                    }

                    // Hides the bar on every failure while the dialog is open, whether or not a
                    // message was shown.
                    dialog.hideDownloadBar();
                }
        }
    }

    /**
     * Reads the flow created by type 15; the cast expects the flow to hold only ProgressState
     * values.
     */
    public ProgressState getStateFlow() {
        return (ProgressState) ((MutableStateFlow) this.delegate).getValue();
    }

    /**
     * The error is posted only when the holder has a handler; otherwise it is just logged.
     */
    public void onAudioSinkError(Exception error) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", error);
        ExecutorHolder holder = ((AudioRenderer) this.delegate).eventDispatcher;
        Handler handler = (Handler) holder.first;
        if (handler != null) {
            handler.post(new AudioEventTask(holder, error, 6));
        }

    }

    /**
     * Selects the item and closes the library, then sets the launched flag and refreshes the
     * layout. The no-argument Handler posts to the calling thread's looper, so this must run on a
     * thread that has one.
     */
    public void openItem(LibraryItem item, boolean launched) {
        AppLibraryActivity activity = (AppLibraryActivity) this.delegate;
        AppLibraryActivity.selectItem(activity, item.itemId);
        AppLibraryActivity.closeLibrary(activity);
        AppLibraryActivity.setLaunched(activity, launched);
        activity.updateLayout();
        (new Handler()).post(new ActionTask(item, 6));
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        // Passes the position to each child loader in array order.
        LoadableSource[] loaders = (LoadableSource[]) this.delegate;

        for (LoadableSource loader : loaders) {
            loader.reevaluateBuffer(positionUs);
        }

    }

    /**
     * Refreshes the about screen whatever the value or error; value must be a Boolean or null for
     * the cast to succeed.
     */
    @Override
    public void onError(Object value, Exception error) {
        Boolean result = (Boolean) value;
        ((AboutActivity) this.delegate).refreshViews();
    }

    /**
     * Called once for each child that finishes preparing. It decrements pendingChildren and
     * returns until the last child, then joins every child's track groups in child order and
     * reports the merged source as prepared. Example: children with 2 and 3 groups give 5 groups,
     * indexes 0-1 from the first child and 2-4 from the second.
     */
    public void buildTrackGroups() {
        MergedSource source = (MergedSource) this.delegate;
        if (--source.pendingChildren > 0) {
            return;
        }

        // First pass only sizes the array, so it needs no growth while copying.
        int totalGroupCount = 0;
        for (ChildSource child : source.children) {
            child.assertPrepared();
            totalGroupCount += child.trackGroups.length;
        }

        TrackGroup[] groups = new TrackGroup[totalGroupCount];
        int groupIndex = 0;
        for (ChildSource child : source.children) {
            child.assertPrepared();
            int childGroupCount = child.trackGroups.length;
            for (int j = 0; j < childGroupCount; j++) {
                child.assertPrepared();
                groups[groupIndex] = child.trackGroups.get(j);
                groupIndex++;
            }
        }

        source.trackGroups = new TrackGroupArray(groups);
        source.callback.onPrepared(source);
    }

    /**
     * Delivers the license only if a client exists and the request is still the controller's
     * active one (a reference comparison), so a result for an older request is ignored. The client
     * is locked before it receives the license.
     */
    public void applyLicense(LicenseRequest request, License license) {
        PlaybackController controller = (PlaybackController) this.delegate;
        LicenseClient client = (LicenseClient) controller.client;
        if (client != null && request == (LicenseRequest) controller.activeRequest) {
            client.setLocked(true);
            ((LicenseClient) controller.client).onLicenseReceived(license);
        }
    }

    /**
     * Returns the parsed JSON from the settings file, or null if the file is missing or if reading
     * or parsing throws. The stream is opened only after the existence check.
     */
    public JSONObject readCachedSettings() {
        FileInputStream stream = null;

        Object result;
        try {
            // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so these messages appear only when
            // that tag is enabled.
            if(Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
            }

            File file = (File) this.delegate;

            if(!file.exists()) {
                if(Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }

                JSONObject jsonObject = null;
                return jsonObject;
            }

            stream = new FileInputStream(file);
            String s = IoUtils.streamToString(stream);
            JSONObject jsonObject = new JSONObject(s);
            result = jsonObject;
        } catch(Exception ex) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ex);
            result = null;
        } finally {
            IoUtils.closeOrLog(stream, "Error while closing settings cache file.");
        }

        return (JSONObject) result;
    }

    @Override
    public LoaderResult onLoadError(final LoadTask loadable, final IOException ex, final int errorCount) {
        ManifestLoadable dash = (ManifestLoadable) loadable;
        DashSource source = (DashSource) this.delegate;
        Object counter = LoadInfo.COUNTER;
        long taskId = dash.taskId;
        Uri uri = dash.dataSource.getLastOpenedUri();
        LoadInfo loadInfo = new LoadInfo();
        LoaderResult obj;
        // Asks the error policy for a delay from the error count and exception; any other value
        // becomes a retry result after that delay.
        long retryDelayMs = source.errorPolicy.getRetryDelayMs(new FirstFrameListener(errorCount, 6, ex));
        // That sentinel from the error policy means do not retry: the manifest error is fatal.
        if(retryDelayMs == -9223372036854775807L) {
            obj = LoaderActions.DONT_RETRY_FATAL;
        } else {
            obj = new LoaderResult(retryDelayMs, false, 0);
        }

        // The last argument is the negation of isRetry, so the dispatcher learns whether this
        // error ended the load.
        source.eventDispatcher.loadError(loadInfo, dash.type, ex, obj.isRetry() ^ true);
        return obj;
    }

    /**
     * Adds delta minus offset to the track volume: 0.5 plus 0.3 minus 0.1 gives 0.7. With a
     * listener attached, the view stores the level as a fraction of maxVolume (0.7 of 1.4 is 0.5)
     * and refreshes.
     */
    @Override
    public void adjustVolume(float delta, float offset) {
        MixerTrack dumper = (MixerTrack) this.delegate;
        float volume = dumper.volume + delta - offset;
        dumper.volume = volume;
        FirstFrameListener listener = dumper.listener;
        if (listener != null) {
            MixerView view = (MixerView) listener.target;
            view.levels.put(listener.key, volume / dumper.maxVolume);
            view.refresh();
        }

    }

    /**
     * Compare-and-set loop: reads the current state, chooses the state to write, and retries if
     * another thread changed the flow in between.
     */
    public void updateState(ProgressState newState) {
        newState.getClass();
        MutableStateFlow stateFlow = (MutableStateFlow) this.delegate;
        Object expected;
        ProgressState next;
        do {
            Object value;
            expected = value = stateFlow.getValue();
            next = (ProgressState) value;
            // An idle state or the initial default is always replaced, and an active state only by
            // higher progress (40 then 30 keeps 40, 40 then 60 writes 60). A finished state is
            // written back unchanged, so it stays final; any other state type goes to
            // unexpectedBranch.
            if (next instanceof IdleState ? false : !Checks.areEqual(next, StateDefaults.INITIAL)) {
                if (!(next instanceof ActiveState)) {
                    if (next instanceof FinishedState) {
                        continue;
                    }
                    Preconditions.unexpectedBranch();
                    return;
                }
                // keep the current state unless the new one has advanced further
                if (newState.progress <= next.progress) {
                    continue;
                }
            }
            next = newState;
        } while (!stateFlow.compareAndSet(expected, next));
    }

    /**
     * Preferences-backed form used by getInstance. It loads the store and, if a default account
     * key is stored, passes the options saved under the key built from it to
     * GoogleSignInOptions.zab, ignoring parse failures.
     */
    public DownloadCallback(Context context) {
        this.type = 0;
        this.delegate = PreferenceStore.getInstance(context);
        ((PreferenceStore) this.delegate).initialize();
        String accountKey = ((PreferenceStore) this.delegate).get("defaultGoogleSignInAccount");
        if(!TextUtils.isEmpty(accountKey)) {
            String options = ((PreferenceStore) this.delegate).get(PreferenceStore.buildKey("googleSignInOptions", accountKey));
            if(options != null) {
                try {
                    GoogleSignInOptions.zab(options);
                } catch(JSONException jsonException) {
                }
            }
        }
    }

    /**
     * Caller supplies both values; the delegate's class must match the methods that will be called
     * on this instance.
     */
    public DownloadCallback(Object delegate, final int type) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Type 10: the delegate is the settings cache file that readCachedSettings opens, placed in
     * the store's files directory.
     */
    public DownloadCallback(FileStore fileStore) {
        this.type = 10;
        this.delegate = new File((File) fileStore.filesDir, "com.crashlytics.settings.json");
    }

    /**
     * Type 17 wraps the view in a helper object, which becomes the delegate.
     */
    public DownloadCallback(TextView textView) {
        this.type = 17;
        this.delegate = new TextViewHelper(textView);
    }

    /**
     * Type 25 picks the delegate by platform level; older devices get a DialogCallback holding the
     * same three values.
     */
    public DownloadCallback(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.type = 25;
        // the platform content wrapper needs API 25
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new ContentInfoAdapter(contentUri, description, linkUri);
        } else {
            this.delegate = new DialogCallback(contentUri, description, linkUri, 18);
        }

    }
}
