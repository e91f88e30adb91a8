/*
 * Packs many small jobs into one Runnable. The constructor sets taskType, which picks a branch of
 * run, and fills four untyped slots with that branch's inputs; run casts them back to concrete
 * types. Branches cover polling ad controllers and loaders on a Handler, a menu item action,
 * precaching video ranges into an ExoPlayer cache, a consent-flow timeout, a periodic video sync
 * step, and calls to a measurement service about upload batches, event bundles and default event
 * parameters. Some branches re-post this same instance, and others queue a new task on a worker;
 * case 7 builds a case 11 instance. The slot contents must match the branch, or run fails with a
 * ClassCastException.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import com.google.android.gms.internal.measurement.zzmr;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.mobile.bizo.content.ContentHelper;
import com.mobile.bizo.videolibrary.FrameChooser;
import com.mobile.bizo.videolibrary.UsersContentDownloadingService;
import com.mobile.bizo.videolibrary.VideoEditor;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class TaskRunnable2 implements Runnable {

    /**
     * Selects the branch of run. Values 0 through 14 have their own cases, and any other value
     * falls through to the WebView bridge default.
     */
    public final int taskType;
    /**
     * The meaning of each slot depends on taskType. The same field holds a Handler in one task and
     * a service or helper object in another.
     */
    public final Object holder;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Always builds a case 9 task. This is the only constructor that rejects a null holder, and it
     * throws after the other three slots are set.
     */
    public TaskRunnable2(ServiceHolder holder, AtomicReference primary, String secondary, String tertiary) {
        this.taskType = 9;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        Objects.requireNonNull(holder);
        this.holder = holder;
    }

    /**
     * The body of case 13. It runs entirely under the result reference's monitor, so a thread
     * waiting on that reference cannot return from its wait until the request has been issued and
     * the connection released.
     */
    private final void fetchUploadBatches() {
        ServiceClient client = (ServiceClient) this.primary;
        AtomicReference<List<Object>> batchesResultReference = (AtomicReference) this.secondary;
        UploadParams params = (UploadParams) this.tertiary;
        BatchRequest batchRequest = (BatchRequest) this.holder;
        synchronized (batchesResultReference) {
            try {
                RemoteService remoteService = client.connection;
                // With no connection only an error is logged, and the reference is neither set nor
                // notified here.
                if (remoteService == null) {
                    TaskLogger logger = ((ExecutorHolder2) client.holder).logger;
                    ExecutorHolder2.checkLogger(logger);
                    logger.errorLog.log("[sgtm] Failed to get upload batches; not connected to service");
                } else {
                    // The callback gets the same reference, so results arrive through it.
                    // releaseConnection runs only when the request call returns without throwing.
                    remoteService.fetchUploadBatches(params, batchRequest, new UploadBatchCallback(client, batchesResultReference));
                    client.releaseConnection();
                }
            } catch (RemoteException e) {
                TaskLogger logger = ((ExecutorHolder2) client.holder).logger;
                ExecutorHolder2.checkLogger(logger);
                logger.errorLog.logValue(e, "[sgtm] Failed to get upload batches; remote exception");
                // On a remote failure, waiters on the reference are woken and the reference keeps
                // whatever value it already held.
                batchesResultReference.notifyAll();
            }
        }
    }

    @Override
    public final void run() {
        // Every case ends in a return, so no branch falls into the next.
        switch (this.taskType) {
            case 0: {
                DialogHandler handler = (DialogHandler) this.secondary;
                AdController[] controllers = (AdController[]) this.primary;
                // Picks the first non-null controller that reports an ad ready. A null array, or
                // one with no ready controller, leaves ad null.
                AdController ad = null;
                if (controllers != null) {
                    int length = controllers.length;
                    int i = 0;
                    while (true) {
                        if (i < length) {
                            AdController controller = controllers[i];
                            if (controller != null && controller.isAdReady()) {
                                ad = controller;
                                break;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                }
                // Retries when no ad is ready or showAd returns false. The tertiary counter is the
                // remaining budget in milliseconds and drops by 100 per attempt. Starting at 300
                // it falls to 200 and then 100, reposting twice 100 ms apart. The third failure
                // brings it to 0, so the handler gets a null result.
                if (ad == null || !ad.showAd(handler)) {
                    if (((AtomicLong) this.tertiary).addAndGet(-100) > 0) {
                        ((Handler) this.holder).postDelayed(this, 100);
                        return;
                    }
                    handler.setResult(null);
                    return;
                }
                // A successful showAd ends polling and leaves the handler's result alone.
                return;
            }
            case 1: {
                DialogHolder showingDialog = (DialogHolder) this.secondary;
                AdOwner nextOwner = (AdOwner) this.primary;
                AdLoader adLoader = (AdLoader) this.tertiary;
                Handler handler = (Handler) this.holder;
                // While the loader's finished flag is set, this same runnable posts itself again
                // every 100 ms and does nothing else.
                if (adLoader.finished) {
                    handler.postDelayed(this, 100);
                    return;
                }
                // A null token removes every pending callback and message on this Handler,
                // including other posts of this runnable.
                handler.removeCallbacksAndMessages((Object) null);
                if (adLoader.isReady()) {
                    dramerex.mo1 adState = (dramerex.mo1) adLoader.adHolder;
                    // nextOwner is handed to the loader's holder before the loader is released.
                    adState.c.setValue(adState, dramerex.mo1.e[0], nextOwner);
                    adLoader.release();
                    // The showing flag is read before it is cleared, so the later notification
                    // depends on the dialog's state at the moment this task ran.
                    boolean wasShowing = showingDialog.showing;
                    showingDialog.showing = false;
                    Dialog currentDialog = showingDialog.host.dialog;
                    if (currentDialog != null) {
                        // Any error from dismiss is swallowed, so the branch still completes.
                        try {
                            currentDialog.dismiss();
                        } catch (Throwable e) {
                        }
                    }
                    // nextOwner is notified only when a dialog had been showing and the loader is
                    // not done. Otherwise the branch ends silently.
                    if (wasShowing && !adLoader.isDone()) {
                        nextOwner.notifyShown();
                        return;
                    }
                    return;
                }
                // A loader that is not ready is passed back to the dialog holder.
                showingDialog.onLoaded(adLoader);
                return;
            }
            case 2: {
                MenuPresenter menuPresenter = (MenuPresenter) ((ObjectHolder2) this.holder).delegate;
                MenuItemImpl menuItem = (MenuItemImpl) this.secondary;
                MenuHolder menuView = (MenuHolder) this.primary;
                // The presenter's updating flag is true only for the duration of the close call,
                // and it stays true if close throws.
                if (menuView != null) {
                    menuPresenter.updating = true;
                    menuView.menu.close(false);
                    menuPresenter.updating = false;
                }
                // When a view was given, the menu is closed first either way. The item action then
                // runs only for an enabled item that has a submenu.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuBuilder) this.tertiary).performItemAction(menuItem, null, 4);
                    return;
                }
                return;
            }
            case 3:
                // Runs until the started flag becomes true. Each poll waits at most 500 ms, so the
                // flag is checked again at least that often even when the queue is empty.
                while (!((AtomicBoolean) ((DownloadManager) this.holder).started).get()) {
                    QueueItem item = null;
                    try {
                        // Any exception from poll, an interrupt included, is swallowed and treated
                        // as an empty poll.
                        item = (QueueItem) ((PriorityBlockingQueue) ((DownloadManager) this.holder).queue).poll(500L, TimeUnit.MILLISECONDS);
                    } catch (Exception e) {
                    }
                    if (item != null) {
                        Context context = (ReverseApp2) this.primary;
                        VideoInfo video = item.info;
                        // The per-video preference defaults to true, so a video is precached
                        // unless an earlier end-of-file failure turned its flag off. The flag is
                        // read once here, so the second URL is still tried in the same pass after
                        // such a failure.
                        if (context.getSharedPreferences("UsagePreferences", 0).getBoolean("menuExamplesPrecacheVideo_" + video.key, true)) {
                            // Try the primary URL first and fall back to the secondary one if caching fails
                            for (Uri url : new Uri[]{Uri.parse(item.info.primaryUrl), Uri.parse(item.info.secondaryUrl)}) {
                                // Asks for position 0 and length 358400 under the video key. Both
                                // URLs therefore write to the same cache key, and only that
                                // leading range is cached.
                                DataSpec info = new DataSpec(url, 1, null, 0, 0, 358400, item.info.key, 0, Collections.<String, String>emptyMap());
                                CacheWriter task = new CacheWriter((CacheDataSource) this.secondary, info, null, null);
                                try {
                                    task.cache();
                                    // A successful cache ends the loop, so the secondary URL is
                                    // used only after the primary one fails.
                                    break;
                                } catch (Exception e) {
                                    Logger3.logError("test", item.info.key + " CacheUtil.cache exception", e);
                                    // The check also looks one level down at the cause, because
                                    // the EOFException may arrive wrapped.
                                    if ((e instanceof EOFException) || (e.getCause() instanceof EOFException)) {
                                        Context context2 = (ReverseApp2) this.primary;
                                        VideoInfo info2 = item.info;
                                        context2.getSharedPreferences("UsagePreferences", 0).edit().putBoolean("menuExamplesPrecacheVideo_" + info2.key, false).commit();
                                    }
                                    // After any failure, every cached span for the key is removed
                                    // before the next URL is tried, so no partial data for that
                                    // key remains.
                                    Cache index = (Cache) this.tertiary;
                                    String key = info.key;
                                    synchronized (index) {
                                        // The chunks are copied into a TreeSet first, so
                                        // index.removeSpan never changes the collection being
                                        // iterated. The nested lock on the same index is
                                        // reentrant.
                                        TreeSet treeSet = new TreeSet();
                                        synchronized (index) {
                                            treeSet = new TreeSet((Collection) index.getCachedSpans(key));
                                        }
                                        Iterator it = treeSet.iterator();
                                        while (it.hasNext()) {
                                            index.removeSpan((CacheSpan) it.next());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            case 4: {
                final VideoEditor videoEditor = (VideoEditor) this.secondary;
                final ConsentManager consentManager = (ConsentManager) this.holder;
                final boolean[] timedOutRef = (boolean[]) this.primary;
                // The shared one-element array lets the timeout act at most once. If element 0 is
                // already true, this branch does nothing; otherwise it sets it, so a later check
                // sees the timeout already happened.
                if (!timedOutRef[0]) {
                    timedOutRef[0] = true;
                    // The required flag is cleared before the result is reported. The callback in
                    // tertiary then gets FLOW_FAILED_OR_TIMED_OUT together with a new
                    // RuntimeException.
                    consentManager.formRequired = false;
                    ConsentManager.logEvent(videoEditor, "ump_launch_timeout", "Launch consent flow timed out");
                    consentManager.onLaunchResult(videoEditor, LaunchResult.FLOW_FAILED_OR_TIMED_OUT, new RuntimeException("UMP launch flow timed out"), (ValueCaller) this.tertiary);
                    return;
                }
                return;
            }
            // Runs the sync in four stages: liking videos, an optional catalog update, reporting,
            // then completing the work. Each stage catches Throwable, so a failure in one never
            // stops the later ones.
            case 5: {
                final UsersContentDownloadingService service = (UsersContentDownloadingService) this.holder;
                final Context context = service.getApplicationContext();
                try {
                    service.likeVideos();
                } catch (Throwable e) {
                    Logger3.logError("UsersContentDownloadingService", "Error while liking videos", e);
                }
                boolean updated = false;
                final VideoEntry[] randomVideo = new VideoEntry[1];
                // The update runs only when a download is due and the shared store's cancelled
                // flag is clear. The flag stays set for the whole update and is cleared in
                // finally, so an overlapping run skips the update instead of running it twice.
                if (((ContentHelper) this.primary).isDownloadDue(context) && !((CacheStore) this.secondary).cancelled) {
                    ((CacheStore) this.secondary).cancelled = true;
                    try {
                        String lastUpdate = service.getDatabase().getLastUpdate();
                        VideosDatabase videosDatabase = service.getDatabase();
                        ArrayList<VideoEntry> downloadedVideos;
                        // A snapshot of the important, unblocked, undeleted rows, taken before the
                        // save. It is used later to tell which fetched videos are new.
                        synchronized (videosDatabase) {
                            downloadedVideos = videosDatabase.queryVideos("SELECT * FROM Videos WHERE Important=1 AND Blocked<=? AND Deleted<=?", new String[]{String.valueOf(0), String.valueOf(0)});
                        }
                        // The count before the save. The difference after the save gives how many
                        // important videos this update added.
                        int downloadedImportantVideosCountBefore = service.getDatabase().getImportantCount();
                        ValueCaller result = service.fetchVideos(lastUpdate);
                        ArrayList<VideoEntry> videos = (ArrayList<VideoEntry>) result.videos;
                        String newLastUpdate = (String) result.lastUpdate;
                        service.getDatabase().saveVideos(videos);
                        VideosDatabase updateDatabase = service.getDatabase();
                        // The new timestamp is written only after saveVideos succeeds. If fetching
                        // or saving throws, LastUpdate keeps its old value and the same range is
                        // fetched next time.
                        synchronized (updateDatabase) {
                            updateDatabase.db.execSQL("UPDATE Global SET LastUpdate=?", new String[]{newLastUpdate});
                        }
                        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
                        ActivityManager.getMyMemoryState(processInfo);
                        // Importance 100 and 200 are the foreground and visible levels, so a video
                        // is chosen for a notification only while the process is in neither.
                        // Otherwise randomVideo stays null.
                        if (!(processInfo.importance == 100 || processInfo.importance == 200)) {
                            if (!FrameChooser.isOpen()) {
                                HashSet<String> previousVideoIds = new HashSet<>();
                                Iterator<VideoEntry> downloadedIterator = downloadedVideos.iterator();
                                while (downloadedIterator.hasNext()) {
                                    previousVideoIds.add(downloadedIterator.next().id);
                                }
                                // Shuffling makes the pick random. The first shuffled video that
                                // is important, not blocked, not deleted and absent from the
                                // earlier snapshot is taken; if none qualifies, nothing is picked.
                                Collections.shuffle(videos);
                                Iterator<VideoEntry> videosIterator = videos.iterator();
                                while (true) {
                                    if (!videosIterator.hasNext()) {
                                        break;
                                    }
                                    VideoEntry candidate = videosIterator.next();
                                    if (candidate.important && !candidate.blocked && !candidate.deleted && !previousVideoIds.contains(candidate.id)) {
                                        randomVideo[0] = candidate;
                                        break;
                                    }
                                }
                            } else {
                                randomVideo[0] = null;
                            }
                        }
                        boolean dialog = randomVideo[0] != null;
                        // With 5 important videos before and 8 after, 3 is stored. The dialog flag
                        // is set true only when no notification will be shown, so the user gets
                        // one or the other. A zero or negative difference writes nothing.
                        int downloadImportantVideosCount = service.getDatabase().getImportantCount() - downloadedImportantVideosCountBefore;
                        if (downloadImportantVideosCount > 0) {
                            context.getSharedPreferences("exampleVideosPreferences", 0).edit().putInt("exampleVideosDownloadedDiff", downloadImportantVideosCount).commit();
                            context.getSharedPreferences("exampleVideosPreferences", 0).edit().putBoolean("showExampleVideosDownloadedDialog", !dialog).commit();
                        }
                        if (dialog) {
                            PurchaseInfo.showNotification(context, randomVideo[0]);
                        }
                        Logger3.logInfo("UsersContentDownloadingService", "Updated videos count: " + videos.size());
                        // updated becomes true only when every step of the update finished without
                        // throwing.
                        updated = true;
                    } catch (Throwable e) {
                        Logger3.logError("UsersContentDownloadingService", "Error while updating videos", e);
                    } finally {
                        ((CacheStore) this.secondary).cancelled = false;
                    }
                }
                // Reporting runs whether or not the update ran or succeeded. After it, the work
                // future is always completed with success, and the next download is scheduled with
                // updated telling whether this run refreshed the catalog.
                try {
                    service.reportVideos();
                } catch (Throwable e) {
                    Logger3.logError("UsersContentDownloadingService", "Error while reporting videos", e);
                }
                ((SettableFuture) this.tertiary).set(ListenableWorker.Result.success());
                ((ContentHelper) this.primary).startDownload(service.getApplicationContext(), updated);
                return;
            }
            // Collects the app's queued batches that are ready to upload and sends them to the
            // client callback.
            case 6: {
                ServiceStub stub = (ServiceStub) this.primary;
                String appId = (String) this.secondary;
                BatchRequest batchRequest = (BatchRequest) this.tertiary;
                UploadBatchCallback callback = (UploadBatchCallback) this.holder;
                Checks2 service = stub.service;
                // The setup, thread and initialization checks all run before the database is
                // touched.
                service.ensureSetup();
                service.getService().assertNotMainThread();
                service.ensureInitialized();
                EventDatabase batchDatabase = service.database;
                Checks2.checkInit(batchDatabase);
                // At most UPLOAD_BATCH_LIMIT rows are read. Rows skipped below are not replaced by
                // others, so the reply can hold fewer batches.
                List<RawBatch> queuedBatches = batchDatabase.queryBatches(appId, batchRequest, (Integer) Config.UPLOAD_BATCH_LIMIT.get(null));
                ArrayList<UploadBatch> uploadBatches = new ArrayList<>();
                for (RawBatch batch : queuedBatches) {
                    String url = batch.url;
                    long lastUploadMillis = batch.lastUploadMillis;
                    long rowId = batch.rowId;
                    // A batch whose destination is in backoff is skipped for this call and stays
                    // queued.
                    if (!service.canUploadTo(appId, url)) {
                        service.getLogger().verboseLog.logFormatted("[sgtm] batch skipped due to destination in backoff. appId, rowId, url", appId, rowId, batch.url);
                    } else {
                        // Batches that never failed skip the retry checks. A count above
                        // MAX_RETRY_COUNT is always skipped. Otherwise the wait doubles with each
                        // retry: retryCount 1 waits the base and retryCount 3 waits four times the
                        // base, unless the maximum is lower.
                        if (batch.retryCount > 0) {
                            if (batch.retryCount > ((Integer) Config.MAX_RETRY_COUNT.get(null)).intValue()) {
                                service.getLogger().verboseLog.logFormatted("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, rowId, lastUploadMillis);
                                continue;
                            } else {
                                // Exponential backoff capped by the maximum backoff
                                long min = Math.min(((Long) Config.RETRY_BACKOFF_MILLIS.get(null)).longValue() * (1L << (batch.retryCount - 1)), ((Long) Config.MAX_RETRY_BACKOFF_MILLIS.get(null)).longValue());
                                service.getClock().getClass();
                                // The batch becomes eligible only once lastUploadMillis plus that
                                // wait has passed.
                                if (System.currentTimeMillis() < lastUploadMillis + min) {
                                    service.getLogger().verboseLog.logFormatted("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, rowId, lastUploadMillis);
                                    continue;
                                }
                            }
                        }
                        // Each header is copied into the Bundle as a string entry so it travels
                        // with the batch.
                        Bundle bundle = new Bundle();
                        for (Map.Entry<String, String> next : (Set<Map.Entry<String, String>>) batch.headers.entrySet()) {
                            bundle.putString(next.getKey(), next.getValue());
                        }
                        long uploadRowId = batch.rowId;
                        UploadBatch uploadBatch = new UploadBatch(uploadRowId, batch.payload.toByteArray(), batch.url, bundle, batch.meta.type, batch.timestamp, "");
                        try {
                            // The stored payload is parsed, every item's timestamp is overwritten
                            // with the current time, and the batch is serialized again. The sent
                            // payload therefore carries the time of this call, not the time it was
                            // queued.
                            BatchBuilder batchBuilder = Transport.mergeFrom(BatchProto.newBuilder(), uploadBatch.payload);
                            for (int i = 0; i < ((BatchProto) batchBuilder.builder).size(); i++) {
                                ItemBuilder itemBuilder = ((BatchProto) batchBuilder.builder).getItem(i).toBuilder();
                                service.getClock().getClass();
                                long currentTimeMillis = System.currentTimeMillis();
                                itemBuilder.prepare();
                                ((ItemProto) itemBuilder.builder).setTimestamp(currentTimeMillis);
                                batchBuilder.prepare();
                                ((BatchProto) batchBuilder.builder).setItem(i, (ItemProto) itemBuilder.build());
                            }
                            uploadBatch.payload = ((BatchProto) batchBuilder.build()).toByteArray();
                            // The JSON form is built only when verbose logging is enabled for the
                            // logger's tag.
                            if (Log.isLoggable(service.getLogger().getTag(), 2)) {
                                Transport transport = service.transport;
                                Checks2.checkInit(transport);
                                uploadBatch.json = transport.toJson((BatchProto) batchBuilder.build());
                            }
                        } catch (zzmr e) {
                            service.getLogger().warnLog.logValue(appId, "Failed to parse queued batch. appId");
                            continue;
                        }
                        uploadBatches.add(uploadBatch);
                    }
                }
                // The reply is sent even when the list is empty. A RemoteException is only logged.
                ResultBatch resultBatch = new ResultBatch(uploadBatches);
                try {
                    callback.send(resultBatch);
                    service.getLogger().verboseLog.logValues(appId, uploadBatches.size(), "[sgtm] Sending queued upload batches to client. appId, count");
                } catch (RemoteException e) {
                    service.getLogger().errorLog.logValues(appId, e, "[sgtm] Failed to return upload batches for app");
                }
                return;
            }
            case 7: {
                ServiceClient client = ((AppMeasurementDynamiteService) this.holder).hub.getClient();
                BundleCallback bundleCallback = (BundleCallback) this.primary;
                OriginParams originParams = (OriginParams) this.secondary;
                String targetName = (String) this.tertiary;
                client.assertNotMainThread();
                client.assertBackgroundThread();
                ExecutorHolder2 clientHolder = (ExecutorHolder2) client.holder;
                EventHelper availabilityHelper = clientHolder.helper;
                ExecutorHolder2.checkHelper(availabilityHelper);
                ExecutorHolder2 helperHolder = (ExecutorHolder2) availabilityHelper.holder;
                // Bundling needs Google Play services at or above the given version code. Any
                // result other than 0 sends an empty byte array to the callback straight away, so
                // the caller still gets an answer.
                if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(helperHolder.context, 12451000) != 0) {
                    TaskLogger logger = clientHolder.logger;
                    ExecutorHolder2.checkLogger(logger);
                    logger.warnLog.log("Not bundling data. Service unavailable or out of date");
                    EventHelper helper = clientHolder.helper;
                    ExecutorHolder2.checkHelper(helper);
                    helper.sendBundle(bundleCallback, new byte[0]);
                    return;
                }
                // Otherwise bundling runs on the worker as a case 11 task. That task takes the
                // client in holder, the params in primary, the target name in secondary and the
                // callback in tertiary.
                client.runOnWorker(new TaskRunnable2((Object) client, originParams, targetName, (Object) bundleCallback, 11, false));
                return;
            }
            case 8: {
                ServiceStub stub = (ServiceStub) this.primary;
                Bundle paramsBundle = (Bundle) this.secondary;
                String appId = (String) this.tertiary;
                UploadParams params = (UploadParams) this.holder;
                Checks2 service = stub.service;
                boolean isFlagEnabled = service.getConfig().isFlagEnabled(null, Config.CLEAR_EMPTY_DEFAULT_PARAMS);
                // An empty bundle with CLEAR_EMPTY_DEFAULT_PARAMS on deletes the app's stored row.
                // With the flag off, an empty bundle is stored like any other.
                if (paramsBundle.isEmpty() && isFlagEnabled) {
                    EventDatabase database = service.database;
                    Checks2.checkInit(database);
                    database.assertNotMainThread();
                    database.assertBackgroundThread();
                    try {
                        // SQLite errors here are logged and end the branch.
                        database.getWritableDb().execSQL("delete from default_event_params where app_id=?", new String[]{appId});
                        return;
                    } catch (SQLiteException e) {
                        TaskLogger taskLogger = ((ExecutorHolder2) database.holder).logger;
                        ExecutorHolder2.checkLogger(taskLogger);
                        taskLogger.errorLog.logValue(e, "Error clearing default event params");
                        return;
                    }
                } else {
                    EventDatabase database2 = service.database;
                    Checks2.checkInit(database2);
                    ExecutorHolder2 databaseHolder = (ExecutorHolder2) database2.holder;
                    database2.assertNotMainThread();
                    database2.assertBackgroundThread();
                    ExecutorHolder2 paramsHolder = (ExecutorHolder2) database2.holder;
                    // The bundle is wrapped as an event named "dep" so the transport can encode
                    // it.
                    EventParams uploadEventParams = new EventParams(paramsHolder, "", appId, "dep", 0, 0, paramsBundle);
                    Transport transport = database2.service.transport;
                    Checks2.checkInit(transport);
                    byte[] byteArray = transport.encode(uploadEventParams).toByteArray();
                    TaskLogger logger = databaseHolder.logger;
                    ExecutorHolder2.checkLogger(logger);
                    logger.verboseLog.logValues(appId, Integer.valueOf(byteArray.length), "Saving default event parameters, appId, data size");
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("app_id", appId);
                    contentValues.put("parameters", byteArray);
                    try {
                        // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so a conflicting row
                        // is replaced. A return of -1 means the insert failed.
                        if (database2.getWritableDb().insertWithOnConflict("default_event_params", (String) null, contentValues, 5) == -1) {
                            ExecutorHolder2.checkLogger(logger);
                            logger.errorLog.logValue(TaskLogger.safeAppId(appId), "Failed to insert default event parameters (got -1). appId");
                        }
                    } catch (SQLiteException e) {
                        ExecutorHolder2.checkLogger(logger);
                        logger.errorLog.logValues(TaskLogger.safeAppId(appId), e, "Error storing default event parameters. appId");
                    }
                    EventDatabase database3 = service.database;
                    Checks2.checkInit(database3);
                    long timestampMillis = params.timestampMillis;
                    try {
                        // The '!' escape makes '_' literal, so the two counts split events at or
                        // after the timestamp into names without and with a leading underscore.
                        // The branch returns unless there are none of the first kind and at least
                        // one of the second. If only "_x" occurred since the timestamp, the counts
                        // are 0 and 1 and the event is saved; any regular event stops it.
                        if (database3.longForQuery("select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;", new String[]{appId, String.valueOf(timestampMillis)}, 0) > 0 || database3.longForQuery("select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;", new String[]{appId, String.valueOf(timestampMillis)}, 0) <= 0) {
                            return;
                        }
                    } catch (SQLiteException e) {
                        TaskLogger taskLogger = ((ExecutorHolder2) database3.holder).logger;
                        ExecutorHolder2.checkLogger(taskLogger);
                        taskLogger.errorLog.logValue(e, "Error checking backfill conditions");
                        return;
                    }
                    EventDatabase eventDatabase = service.database;
                    Checks2.checkInit(eventDatabase);
                    // The event is saved only after both checks pass. A query error ends the
                    // branch without saving.
                    eventDatabase.saveEvent(appId, timestampMillis, null, paramsBundle);
                    return;
                }
            }
            case 9: {
                String firstKey = (String) this.secondary;
                String secondKey = (String) this.tertiary;
                ServiceClient client = ((ServiceHolder) this.holder).service;
                AtomicReference atomicReference = (AtomicReference) this.primary;
                // Both thread assertions and getParams run on the calling thread, before the
                // ConnectTask is queued.
                client.assertNotMainThread();
                client.assertBackgroundThread();
                client.runOnWorker(new ConnectTask(client, atomicReference, firstKey, secondKey, client.getParams(false), 3));
                return;
            }
            case 10: {
                ServiceClient client = ((AppMeasurementDynamiteService) this.holder).hub.getClient();
                BundleCallback bundleCallback = (BundleCallback) this.primary;
                String connectionToken = (String) this.secondary;
                String triggerUri = (String) this.tertiary;
                client.assertNotMainThread();
                client.assertBackgroundThread();
                // Works like case 9 but queues a type 4 ConnectTask that carries the token, the
                // URI and the bundle callback.
                client.runOnWorker(new ConnectTask(client, connectionToken, triggerUri, client.getParams(false), bundleCallback, 4));
                return;
            }
            case 11: {
                BundleCallback bundleCallback = (BundleCallback) this.tertiary;
                ServiceClient client = (ServiceClient) this.holder;
                // bundle stays null unless getBundle returns.
                byte[] bundle = null;
                try {
                    try {
                        RemoteService remoteService = client.connection;
                        if (remoteService == null) {
                            TaskLogger logger = ((ExecutorHolder2) client.holder).logger;
                            ExecutorHolder2.checkLogger(logger);
                            logger.errorLog.log("Discarding data. Failed to send event to service to bundle");
                        } else {
                            // releaseConnection runs only when getBundle returns without throwing.
                            bundle = remoteService.getBundle((String) this.secondary, (OriginParams) this.primary);
                            client.releaseConnection();
                        }
                    } catch (RemoteException e) {
                        TaskLogger logger = ((ExecutorHolder2) client.holder).logger;
                        ExecutorHolder2.checkLogger(logger);
                        logger.errorLog.logValue(e, "Failed to send event to the service to bundle");
                    }
                } finally {
                    // The callback always receives a result, null when bundling failed
                    EventHelper helper = ((ExecutorHolder2) client.holder).helper;
                    ExecutorHolder2.checkHelper(helper);
                    helper.sendBundle(bundleCallback, bundle);
                }
                return;
            }
            case 12: {
                ServiceClient client = (ServiceClient) this.primary;
                AtomicReference<List<Object>> atomicReference = (AtomicReference) this.secondary;
                UploadParams params = (UploadParams) this.tertiary;
                Bundle bundle = (Bundle) this.holder;
                // Uses the same lock-and-notify pattern as fetchUploadBatches. Results go through
                // the callback that holds the reference, and this branch notifies waiters only on
                // a RemoteException.
                synchronized (atomicReference) {
                    try {
                        RemoteService remoteService = client.connection;
                        if (remoteService == null) {
                            TaskLogger logger = ((ExecutorHolder2) client.holder).logger;
                            ExecutorHolder2.checkLogger(logger);
                            logger.errorLog.log("Failed to request trigger URIs; not connected to service");
                        } else {
                            remoteService.requestTriggers(params, bundle, new TriggerCallback(client, atomicReference));
                            client.releaseConnection();
                        }
                    } catch (RemoteException e) {
                        TaskLogger logger = ((ExecutorHolder2) client.holder).logger;
                        ExecutorHolder2.checkLogger(logger);
                        logger.errorLog.logValue(e, "Failed to request trigger URIs; remote exception");
                        atomicReference.notifyAll();
                    }
                }
                return;
            }
            case 13:
                // fetchUploadBatches reads the slots in the same order as case 12, with a batch
                // request in holder.
                fetchUploadBatches();
                return;
            case 14: {
                Checks2 service = (Checks2) ((MultiRoleListener) this.holder).target;
                EventHelper eventHelper = service.getEventHelper();
                service.getClock().getClass();
                // The current time taken here becomes the event time, and the event is created
                // with origin "auto".
                long currentTimeMillis = System.currentTimeMillis();
                String desiredName = (String) this.primary;
                OriginParams internalParams = eventHelper.createParams((String) this.secondary, (Bundle) this.tertiary, "auto", currentTimeMillis, false);
                SdkUtils2.checkNotNull(internalParams);
                service.dispatch(desiredName, internalParams);
                return;
            }
            default: {
                WebBridge bridge = (WebBridge) this.holder;
                Object functionName = this.primary;
                ArrayList<WebView> webViewPool = (ArrayList) this.secondary;
                // The function name is registered with the pool before injection. The pool must
                // hold at least one WebView, since injection targets element 0 and an empty list
                // throws IndexOutOfBoundsException.
                bridge.register(functionName, webViewPool);
                WebBridge.inject(bridge, (JSONObject) this.tertiary, (WebView) webViewPool.get(0), functionName);
                return;
            }
        }
    }

    /**
     * General form: the holder comes first, then the three slots in order, then the task type.
     */
    public TaskRunnable2(Object holder, Object primary, Object secondary, Object tertiary, int taskType, boolean holderFirst) {
        this.taskType = taskType;
        this.holder = holder;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Sets the same fields with the holder passed last. Callers must put each value in the slot
     * the chosen branch reads.
     */
    public TaskRunnable2(Object primary, Object secondary, Object tertiary, Object holder, int taskType) {
        this.taskType = taskType;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.holder = holder;
    }

    /**
     * Always builds a case 1 task. The argument order differs from the field order: the loader
     * goes to tertiary, the handler to holder, the owner to primary and the dialog holder to
     * secondary.
     */
    public TaskRunnable2(AdLoader tertiary, Handler holder, AdOwner primary, DialogHolder secondary) {
        this.taskType = 1;
        this.tertiary = tertiary;
        this.holder = holder;
        this.primary = primary;
        this.secondary = secondary;
    }
}
