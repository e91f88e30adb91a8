/*
 * Bundles many unrelated callback implementations into one class. Each constructor stores a kind
 * tag and a target object, and most interface methods cast target to the type they need and
 * delegate to it. Which methods are usable therefore depends on what target holds, and a method
 * whose cast doesn't match throws ClassCastException. The kind field steers only two places: kind
 * 13 allocates the int[2] buffer that locationRect reads, and createViewModel picks its branch by
 * whether kind is 15. The two writer constructors also store this delegate on the writer they
 * wrap.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.collection.ArrayMap;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseFrameChooser;
import com.mobile.bizo.videolibrary.VideoEditor;
import com.mobile.bizo.videolibrary.VideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class WrappingDelegate implements UriFetcherFactory, RemoteTaskCall, CharSplitStrategy, Mapper, AutoSizeCallback, ReleaseCallback, FileEncoder, LoadCallback, ViewAction, HdChoiceListener, ViewModelFactory, ActivityVisibilityListener, ArrayListConverter {
    /**
     * Role tag fixed at construction; only the values 13 and 15 change behavior in this class.
     */
    public final int kind;
    /**
     * Object that each method casts to its own expected type; for kind 13 it is an int[2]
     * screen-location buffer.
     */
    public Object target;

    /**
     * Kind-only constructor: only kind 13 gets a target, an int[2] for locationRect, and every
     * other kind leaves target null.
     */
    public WrappingDelegate(int i) {
        this.kind = i;
        switch (i) {
            case 13:
                this.target = new int[2];
                return;
            default:
                return;
        }
    }

    /**
     * Builds a JSON object holding the activity's class name; a JSONException is logged and the
     * object is returned anyway, possibly without that entry.
     */
    public static JSONObject activityInfo(WrappingDelegate wrappingDelegate, Activity activity) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringFog.decrypt("", ""), activity.getClass().getName());
            return jSONObject;
        } catch (JSONException unused) {
            SdkLogger.log(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            return jSONObject;
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public Object apply(Object obj) {
        Uri uri = (Uri) obj;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        VideoPlayer videoPlayer = (VideoPlayer) this.target;
        intent.putExtra("android.intent.extra.TEXT", videoPlayer.getString(R.string.share_text));
        return Intent.createChooser(intent, videoPlayer.getString(R.string.share_dialog_title));
    }

    @Override
    public void onShown(Activity activity) {
        // Wraps the activity in a task for TaskExecutor; onHidden does the same with a different
        // task type.
        TaskExecutor.execute(new ActivityShownTask(this, activity));
    }

    @Override
    public void onHidden(Activity activity) {
        TaskExecutor.execute(new ActivityAction(this, activity));
    }

    @Override
    public void sendParcelTransaction(ApiClient apiClient, TaskCompletionSource taskCompletionSource) {
        try {
            // The service proxy supplies both the interface descriptor written first and the
            // remote binder the parcel is sent to.
            BinderProxy proxy = (ServiceStub) ((ServiceClient) apiClient).getService();
            StatusListParcel statusListParcel = (StatusListParcel) this.target;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int version = ParcelUtils.version;
            // A leading int tells whether a body follows: 0 for null, or 1 followed by the
            // parcel's own fields.
            if (statusListParcel == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                statusListParcel.writeToParcel(parcel, 0);
            }
            try {
                // Transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY) expects no reply, so null
                // is passed as the reply parcel; the request parcel is recycled even if transact
                // throws.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // The task completes with null only after the call is dispatched; on failure it stays
            // incomplete and the Throwable escapes through sneakyThrow, whether checked or not.
            taskCompletionSource.setResult(null);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void applyDisplay(DisplayHolder displayHolder) {
        displayHolder.setDisplay(((WindowManager) this.target).getDefaultDisplay());
    }

    @Override
    public Object convert(ArrayList arrayList) {
        return ((ListTransformer) this.target).transform(arrayList);
    }

    @Override
    public void onVideoLoaded(FlagBuilder flagBuilder) {
        Object obj;
        // Once the editor is finishing nothing happens, not even clearing the static loadTask.
        if (((VideoEditor) this.target).isFinishing()) {
            return;
        }
        // Clears the shared static reference to the running load before the result is applied.
        VideoEditor.loadTask = null;
        Activity activity = null;
        // A null result counts as a failure. Under loadLock, a paused editor only records the
        // outcome in pendingLoadFailure or pendingVideo for later, while an editor that isn't
        // paused handles it immediately.
        if (flagBuilder == null || !flagBuilder.success) {
            synchronized (((VideoEditor) this.target).loadLock) {
                VideoEditor videoEditor = (VideoEditor) this.target;
                if (videoEditor.isPaused) {
                    videoEditor.pendingLoadFailure = true;
                } else {
                    videoEditor.handleLoadFailure();
                }
            }
        } else {
            // On success the payload must be a VideoData, or this cast throws.
            VideoData loadedVideo = (VideoData) flagBuilder.payload;
            synchronized (((VideoEditor) this.target).loadLock) {
                VideoEditor videoEditor2 = (VideoEditor) this.target;
                if (videoEditor2.isPaused) {
                    videoEditor2.pendingVideo = loadedVideo;
                } else {
                    videoEditor2.showLoadedVideo(loadedVideo.file.getAbsolutePath(), loadedVideo);
                }
            }
        }
        // The loaded_video event is logged whenever the payload is a VideoData, independent of the
        // success flag checked above.
        VideoEditor videoEditor3 = (VideoEditor) this.target;
        if (flagBuilder != null) {
            obj = flagBuilder.payload;
            if (obj instanceof VideoData) {
                activity = videoEditor3;
            }
        }
        if (activity != null) {
            ((ReverseApp2) videoEditor3.getApplication()).logEvent(null, "loaded_video");
        }
    }

    @Override
    public Iterator splitToIterator(DelegatingHandler delegatingHandler, CharSequence charSequence) {
        // Each call returns a new iterator over the sequence, built with this delegate as its
        // strategy.
        return new SplitIterator(this, delegatingHandler, charSequence);
    }

    @Override
    public void onContinueSd() {
        // Logs the SD choice, clears the HD selection, then starts processing.
        ReverseFrameChooser reverseFrameChooser = (ReverseFrameChooser) this.target;
        String[] labels = ReverseFrameChooser.labels;
        ((ReverseApp2) reverseFrameChooser.getApplication()).logEvent(null, "hd_choice_continue_sd");
        reverseFrameChooser.hdChoice.hdSelected = false;
        reverseFrameChooser.startProcessing();
    }

    @Override
    public Loader createListener(AuthService authService) {
        // The AuthService argument is ignored; the loader is built from this delegate alone.
        return new UriFetcherLoader(this);
    }

    public JSONObject locationRect(View view) {
        Object obj = this.target;
        // Reuses the int[2] allocated by the kind 13 constructor as the output of
        // getLocationOnScreen; with any other kind, target is null here.
        int[] location = (int[]) obj;
        if (view == null) {
            // A null view yields an all-zero rect instead of an error.
            return JsonRects.rect(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(location);
        return JsonRects.rect(location[0], location[1], width, height);
    }

    @Override
    public UriDataSource createDataSource(Uri uri) {
        // target must be a ContentResolver; each call creates a new source for the given Uri.
        return new ContentUriSource((ContentResolver) this.target, uri, 0);
    }

    public void togglePlayback(boolean paused) {
        CountdownView countdownView = (CountdownView) this.target;
        TickRunnable tickRunnable = countdownView.tickRunnable;
        // A duration of -1 turns pause handling off entirely.
        if (countdownView.getDuration() == -1) {
            return;
        }
        // Pausing removes the pending tick and records the moment of the pause.
        if (paused) {
            countdownView.removeCallbacks(tickRunnable);
            countdownView.pausedAt = System.currentTimeMillis();
            return;
        }
        // Resuming subtracts the time run before the pause from remainingMs and reposts the tick
        // for what is left. For example, 10000 ms remaining, started at 1000 and paused at 4000
        // gives a 7000 ms delay. startedAt is then reset so the next pause measures from now.
        countdownView.postDelayed(tickRunnable, countdownView.remainingMs -= countdownView.pausedAt - countdownView.startedAt);
        countdownView.startedAt = System.currentTimeMillis();
    }

    public Object loadConfig() {
        ConfigurationLoader configurationLoader = (ConfigurationLoader) this.target;
        ContentResolver contentResolver = configurationLoader.contentResolver;
        Uri uri = configurationLoader.uri;
        // A null client, null cursor, empty cursor, incomplete read or RemoteException each
        // returns Collections.EMPTY_MAP, and the finally block releases the client on every exit
        // after it is acquired.
        ContentProviderClient acquireUnstableContentProviderClient = contentResolver.acquireUnstableContentProviderClient(uri);
        if (acquireUnstableContentProviderClient == null) {
            Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values");
            return Collections.EMPTY_MAP;
        }
        try {
            Cursor query = acquireUnstableContentProviderClient.query(uri, ConfigurationLoader.PROJECTION, null, null, null);
            if (query == null) {
                Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values");
                return Collections.EMPTY_MAP;
            }
            try {
                int count = query.getCount();
                if (count == 0) {
                    query.close();
                    return Collections.EMPTY_MAP;
                }
                // Up to 256 rows go into a compact ArrayMap; larger results use a HashMap sized to
                // the count with load factor 1.0, so it never resizes while filling.
                Map values = count <= 256 ? new ArrayMap(count) : new HashMap(count, 1.0f);
                while (query.moveToNext()) {
                    // Column 0 is the key and column 1 the value; a repeated key keeps the last
                    // row's value.
                    values.put(query.getString(0), query.getString(1));
                }
                // If moveToNext stopped early, the cursor is not past the last row, and the
                // partial map is dropped in favor of the empty one.
                if (query.isAfterLast()) {
                    query.close();
                    return values;
                }
                Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values");
                Map map = Collections.EMPTY_MAP;
                query.close();
                return map;
            } catch (Throwable th) {
                if (query != null) {
                    try {
                        query.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        } catch (RemoteException e) {
            Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e);
            return Collections.EMPTY_MAP;
        } finally {
            acquireUnstableContentProviderClient.release();
        }
    }

    @Override
    public void onViewAttached(View view) {
        ViewPager2 pagerView = (ViewPager2) view;
        InterpreterContext interpreterContext = (InterpreterContext) this.target;
        // The next page index comes from the attached view, but the page is changed on the
        // context's pager, only when that pager accepts user input, and with smooth scrolling.
        int nextItem = pagerView.getCurrentItem() + 1;
        ViewPager2 pager = (ViewPager2) interpreterContext.pager;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(nextItem, true);
        }
    }

    @Override
    public boolean writeStreamToFile(Object obj, File file, Options encodeOptions) {
        InputStream inputStream = (InputStream) obj;
        ArrayPool byteArrayPool = (ArrayPool) this.target;
        // A 64 KiB byte buffer is borrowed from the pool and returned in the finally block on
        // every exit, including exceptions other than IOException.
        byte[] buffer = (byte[]) byteArrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                // Copies until read returns -1; a zero-length read writes nothing and loops again.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            // Closing inside the try turns a close failure into the IOException path, so success
            // is set only after the close completes; the close in finally covers the error paths.
            fileOutputStream.close();
            success = true;
        } catch (IOException e) {
            // The failure is logged only when DEBUG logging (level 3) is enabled for the tag, and
            // false is returned.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
            byteArrayPool.put(buffer);
        }
        return success;
    }

    @Override
    public void onWatchAd() {
        ReverseFrameChooser reverseFrameChooser = (ReverseFrameChooser) this.target;
        String[] labels = ReverseFrameChooser.labels;
        ((ReverseApp2) reverseFrameChooser.getApplication()).logEvent(null, "hd_choice_watch_ad");
        // Logs the watch-ad choice, then passes the ad controllers as an array together with a
        // callback holding the chooser and its application context.
        Preconditions2.loadFirstAvailable(new AdShowCallback(reverseFrameChooser, reverseFrameChooser.getApplicationContext()), (AdController[]) reverseFrameChooser.adControllers.toArray(new TimedAd[0]));
    }

    public void recordEvent(Bundle bundle, String str) {
        ExecutorHolder2 executorHolder2 = (ExecutorHolder2) this.target;
        TaskRunner taskRunner = executorHolder2.runner;
        MeasurementPrefs prefs = executorHolder2.prefs;
        // Must run on the runner's thread after the runner is initialized; nothing is recorded
        // while the holder is disabled.
        ExecutorHolder2.ensureRunnerInitialized(taskRunner);
        taskRunner.assertOnThread();
        if (executorHolder2.isDisabled()) {
            return;
        }
        // An empty bundle leaves nothing to store. Otherwise the name, or auto when the name is
        // empty, becomes the path and each bundle entry becomes a query parameter; for example, an
        // empty name with key a set to 1 gives auto?a=1.
        if (bundle.isEmpty()) {
            str = null;
        } else {
            if (str.isEmpty()) {
                str = "auto";
            }
            Uri.Builder builder = new Uri.Builder();
            builder.path(str);
            for (String key : bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            str = builder.build().toString();
        }
        // The built string and the current wall-clock time are stored together, so shouldRefresh
        // can measure how old the string is.
        if (!TextUtils.isEmpty(str)) {
            ExecutorHolder2.ensurePrefsInitialized(prefs);
            prefs.lastParams.set(str);
            LongPreference lastParamsTime = prefs.lastParamsTime;
            executorHolder2.clock.getClass();
            lastParamsTime.storePosition(System.currentTimeMillis());
        }
    }

    public boolean shouldRefresh() {
        // Without a stored time there is nothing to refresh.
        if (!hasTimestamp()) {
            return false;
        }
        ExecutorHolder2 executorHolder2 = (ExecutorHolder2) this.target;
        executorHolder2.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        MeasurementPrefs prefs = executorHolder2.prefs;
        ExecutorHolder2.ensurePrefsInitialized(prefs);
        // Refresh is due when the elapsed milliseconds exceed the configured REFRESH_INTERVAL; for
        // example, stored 1000, now 5000 and interval 3000 give 4000 > 3000, so true.
        return currentTimeMillis - prefs.lastParamsTime.readStoredPosition() > executorHolder2.config.getLong(null, ConfigKeys.REFRESH_INTERVAL);
    }

    public boolean hasTimestamp() {
        MeasurementPrefs prefs = ((ExecutorHolder2) this.target).prefs;
        ExecutorHolder2.ensurePrefsInitialized(prefs);
        // A stored value of 0 or below counts as no timestamp.
        return prefs.lastParamsTime.readStoredPosition() > 0;
    }

    public void writeMessage(int i, Object obj, MessageSchema2 messageSchema2) throws IOException {
        com.google.android.gms.internal.consent_sdk.a writer = (com.google.android.gms.internal.consent_sdk.a) this.target;
        ConsentMessage message = (ConsentMessage) obj;
        // The writer receives the field number with 2, then the message's serialized size, before
        // the schema writes the body back through this delegate.
        writer.P(i, 2);
        writer.R(message.serializedSize(messageSchema2));
        messageSchema2.writeTo(message, this);
    }

    public void writeMessageLite(int i, Object obj, SchemaWriter schemaWriter) throws zzfa {
        CodedWriter writer = (CodedWriter) this.target;
        MessageSchema messageSchema = (MessageSchema) obj;
        // Wire type 2 marks the field as length-delimited, so the size computed by the schema is
        // written before the schema writes the message back through this delegate.
        writer.writeTag(i, 2);
        writer.writeLength(messageSchema.computeSize(schemaWriter));
        schemaWriter.write(messageSchema, this);
    }

    @Override
    public Object createViewModel() {
        // Kind 15 reads the application from a ContinuationResumer's value field; any other kind
        // expects a ValueProvider and calls get.
        switch (this.kind) {
            case 15:
                Application application = (Application) ((ContinuationResumer) this.target).value;
                return new ApplicationHolder(application);
            default:
                Application application2 = (Application) ((ValueProvider) this.target).get();
                return new ApplicationWrapper(application2);
        }
    }

    /**
     * General constructor: the caller picks both the kind and the target, which must match what
     * the methods used will cast to.
     */
    public WrappingDelegate(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public WrappingDelegate(com.google.android.gms.internal.consent_sdk.a writer) {
        this.kind = 21;
        this.target = writer;
        Charset charset = ConsentCharsets.CHARSET;
        // Stores this delegate on the writer, so the writer and this delegate refer to each other.
        writer.h = this;
    }

    public WrappingDelegate(CodedWriter writer) {
        this.kind = 17;
        this.target = writer;
        Charset charset = ProtoCharsets.charset;
        // Registers this delegate as the writer's wrapper, so each refers to the other.
        writer.wrapper = this;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
