/*
 * One object implements many unrelated callback and factory interfaces, and most of its methods
 * cast target to the type their role needs: interstitial loading, consent, video editing, header
 * building, list spreading, profile install results, report upload and component lookup. Which
 * role runs depends mostly on which interface method the caller invokes; the int type changes
 * behaviour only in logEvent, hasComponent and toString. The (Object, int) constructor stores a
 * given target, while the int-only constructor creates one itself. A target of the wrong type
 * makes the cast throw ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.mobile.bizo.common.ShareHelper;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseApp;
import com.mobile.bizo.reverse.ReverseEditVideoActivity;
import com.mobile.bizo.reverse.ReverseVideoPlayer;
import com.mobile.bizo.videolibrary.VideoEditor;
import com.mobile.bizo.videolibrary.VideoPlayer;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiRoleListener implements InstanceFactory, SpeedEditListener, FragmentCallback, UriLoaderFactory, IntListener, EventSink, InstallDiagnostics, IUnityAdsTokenListener, HandlerFactory, HandlerSource, OnCompleteListener, ResponseListener, InterstitialAdLoadListener, Mapper, UserMessagingPlatform.OnConsentFormLoadSuccessListener, MessageLayoutSource, ConsentInformation.OnConsentInfoUpdateFailureListener, ComponentProvider, ReportCallback {
    /**
     * Set once by a constructor; its runtime type must match whichever method is called.
     */
    public final Object target;
    /**
     * Within this class it is read only by logEvent, hasComponent and toString.
     */
    public int type;

    public MultiRoleListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Both load outcomes clear the loading flag; only success stores the ad and then calls
     * onAdReady.
     */
    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
        Logger3.warn("YandexInterstitial", "load failed: code=" + adRequestError.getCode() + ", " + adRequestError.getDescription());
        InterstitialHolder holder = (InterstitialHolder) this.target;
        holder.ad = null;
        holder.loading = false;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialHolder holder = (InterstitialHolder) this.target;
        holder.ad = interstitialAd;
        holder.loading = false;
        holder.onAdReady();
    }

    /**
     * target is an AtomicReference slot, and the loaded form replaces whatever it held.
     */
    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ((AtomicReference) this.target).set(consentForm);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ConsentState consentState = (ConsentState) this.target;
        // requestPending is cleared under consentState.lock, so code that reads it under the same
        // lock sees the change.
        synchronized (consentState.lock) {
            consentState.requestPending = false;
        }
    }

    /**
     * this(7) reaches the default branch and creates a HeaderStore. Headers are then added in
     * order: User-Agent, CSeq, and Session only when session is non-null; for example, cseq 3 adds
     * CSeq with value 3.
     */
    public MultiRoleListener(String userAgent, String session, int cseq) {
        this(7);
        addHeader("User-Agent", userAgent);
        addHeader("CSeq", String.valueOf(cseq));
        if (session != null) {
            addHeader("Session", session);
        }
    }

    /**
     * Creates its own target from the code. For example, 11 gives an ArrayList with initial
     * capacity 2 for appendAll, 27 gives an EventRegistry, and any other code gives a
     * HeaderStore(3) for addHeader.
     */
    public MultiRoleListener(int i) {
        this.type = i;
        switch (i) {
            case 11:
                this.target = new ArrayList<>(2);
                return;
            case 27:
                this.target = new EventRegistry();
                return;
            default:
                this.target = new HeaderStore(3);
                return;
        }
    }

    /**
     * Clears the static sharedTask and logs the failure event. It then dismisses and drops the
     * progress dialog, and shows an error toast only when the activity is not marked destroyed.
     */
    @Override
    public void onEditFailed() {
        ReverseEditVideoActivity.sharedTask = null;
        ((ReverseApp2) ((ReverseEditVideoActivity) this.target).getApplication())
                .logEvent(((ReverseEditVideoActivity) this.target).getEventParams(), "edit_video_failed");
        ReverseEditVideoActivity activity = (ReverseEditVideoActivity) this.target;
        Dialog dialog = activity.progressDialog;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable e) {
                // the dialog may already be detached from its window
            }
            activity.progressDialog = null;
        }
        if (!((ReverseEditVideoActivity) this.target).destroyed) {
            Toast.makeText((ReverseEditVideoActivity) this.target, R.string.speed_editor_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does the same cleanup as onEditFailed; then, unless the activity is destroyed, opens the
     * player for uri and str and finishes the editor.
     */
    @Override
    public void onEditFinished(Uri uri, String str) {
        ReverseEditVideoActivity.sharedTask = null;
        ((ReverseApp2) ((ReverseEditVideoActivity) this.target).getApplication())
                .logEvent(((ReverseEditVideoActivity) this.target).getEventParams(), "edit_video_finished");
        ReverseEditVideoActivity activity = (ReverseEditVideoActivity) this.target;
        Dialog dialog = activity.progressDialog;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable e) {
                // the dialog may already be detached from its window
            }
            activity.progressDialog = null;
        }
        // Returning here avoids starting a new activity from one already marked destroyed.
        if (((ReverseEditVideoActivity) this.target).destroyed) {
            return;
        }
        Context application = (ReverseApp) ((ReverseEditVideoActivity) this.target).getApplication();
        Intent intent = new Intent(application.getApplicationContext(), ReverseVideoPlayer.class);
        VideoPlayer.putVideoExtras(intent, uri, false, str, false);
        ((ReverseEditVideoActivity) this.target).startActivity(intent);
        ((ReverseEditVideoActivity) this.target).finish();
    }

    /**
     * f is scaled by 100 and truncated; for example, 0.457 gives 45. Nothing happens while no
     * dialog is set.
     */
    @Override
    public void onProgress(float f) {
        ProgressDialog dialog = ((ReverseEditVideoActivity) this.target).progressDialog;
        if (dialog != null) {
            dialog.setProgress((int) (f * 100.0F));
        }
    }

    /**
     * Sends the page index along with the value to the page's listener; this is skipped when no
     * listener is set.
     */
    @Override
    public void onValue(int i) {
        PageState page = ((PageController) this.target).page;
        PageListener listener = page.listener;
        if (listener != null) {
            listener.onPageValue(page.index, i);
        }
    }

    /**
     * config is ignored; the new ForwardingHandler wraps this object.
     */
    @Override
    public RequestHandler createHandler(HandlerConfig config) {
        return new ForwardingHandler(this);
    }

    /**
     * target is a two-element MessageLayoutSource array checked in order, so the first source that
     * claims cls wins; if neither does, UnsupportedOperationException is thrown.
     */
    @Override
    public MessageLayout layoutFor(Class cls) {
        for (int i = 0; i < 2; i++) {
            MessageLayoutSource source = ((MessageLayoutSource[]) this.target)[i];
            if (source.hasComponent(cls)) {
                return source.layoutFor(cls);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }

    /**
     * Same two-step lookup as layoutFor, over a two-element ComponentProvider array.
     */
    @Override
    public ComponentInfo getComponent(Class cls) {
        for (int i = 0; i < 2; i++) {
            ComponentProvider provider = ((ComponentProvider[]) this.target)[i];
            if (provider.hasComponent(cls)) {
                return provider.getComponent(cls);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }

    /**
     * Maps a Uri to the share intent that ShareHelper builds; when that is null, the failure is
     * reported to the player and null is still returned.
     */
    @Override
    public Object apply(Object obj) {
        Uri uri = (Uri) obj;
        VideoPlayer videoPlayer = (VideoPlayer) this.target;
        Intent intent = ShareHelper.getShareToTikTok(videoPlayer.getApplicationContext(), uri);
        if (intent == null) {
            videoPlayer.onShareFailed("");
        }
        return intent;
    }

    /**
     * The name is trimmed and then normalized, and the value is trimmed. Values collect in one
     * list per name, so repeating a name keeps both values; for example, Accept with a then Accept
     * with b gives [a, b].
     */
    public void addHeader(String str, String str2) {
        HeaderStore headerStore = (HeaderStore) this.target;
        String trim = HeaderNames.normalize(str.trim());
        String trim2 = str2.trim();
        EntryChecks.requireNonNullEntry(trim, trim2);
        HeaderMap headerMap = (HeaderMap) headerStore.values;
        Collection collection = (Collection) headerMap.get(trim);
        if (collection == null) {
            collection = new ArrayList();
            headerMap.put(trim, collection);
        }
        collection.add(trim2);
    }

    /**
     * Each string is split at its first colon plus at most one following whitespace character, and
     * the limit of 2 keeps later colons in the value; for example, "Host: a:80" gives name Host
     * and value a:80, and a string with no colon is skipped.
     */
    public void addHeaders(List list) {
        for (int i = 0; i < list.size(); i++) {
            String str = (String) list.get(i);
            String[] split = str.split(":\\s?", 2);
            if (split.length == 2) {
                addHeader(split[0], split[1]);
            }
        }
    }

    /**
     * Spreads obj into the ArrayList target. Null and empty arrays add nothing; other arrays are
     * copied after capacity is grown once, and Collections go through addAll. Other Iterables and
     * Iterators are walked element by element, and anything else throws
     * UnsupportedOperationException.
     */
    public void appendAll(Object obj) {
        ArrayList arrayList = (ArrayList) this.target;
        if (obj != null) {
            if (obj instanceof Object[]) {
                Object[] objArr = (Object[]) obj;
                if (objArr.length > 0) {
                    arrayList.ensureCapacity(arrayList.size() + objArr.length);
                    Collections.addAll(arrayList, objArr);
                    return;
                }
                return;
            }
            if (!(obj instanceof Collection)) {
                if (obj instanceof Iterable) {
                    for (Object element : (Iterable) obj) {
                        arrayList.add(element);
                    }
                    return;
                }
                if (!(obj instanceof Iterator)) {
                    throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(obj.getClass()));
                }
                Iterator it = (Iterator) obj;
                while (it.hasNext()) {
                    arrayList.add(it.next());
                }
                return;
            }
            arrayList.addAll((Collection) obj);
        }
    }

    /**
     * A null target view does nothing; otherwise the input method is asked to hide the keyboard
     * for the view's window token with flags 0.
     */
    public void hideKeyboard() {
        View view = (View) this.target;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * A non-empty token goes straight to onSuccess. A null or empty token instead fills result and
     * resumes tokenRequest.c with it.
     */
    @Override
    public void onUnityAdsTokenReady(String str) {
        boolean isEmpty = TextUtils.isEmpty(str);
        Object callback = this.target;
        if (!isEmpty) {
            ((dramerex.g93) callback).onSuccess(str);
            return;
        }
        dramerex.g93 tokenRequest = (dramerex.g93) callback;
        dramerex.m83 result = tokenRequest.d;
        // getAndSet(true) returns the earlier value, so once it is set this branch returns without
        // filling or resuming again.
        if (tokenRequest.e.getAndSet(true)) {
            return;
        }
        result.f = 2;
        // Stores elapsedRealtime minus tokenRequest.a in whole milliseconds; for example, 1250 ms
        // minus 1000 ms gives 250.
        result.g = Durations.inWholeMillis(Durations.minus(DurationFactory.of(SystemClock.elapsedRealtime(), TimeUnit.MILLISECONDS), tokenRequest.a));
        result.e = "Unity Ads returned a null or empty bidding token.";
        tokenRequest.c.resumeWith(result);
    }

    @Override
    public void onFailure(HttpResult httpResult, String str) {
        // The result and message are ignored; a FailureNotifier for this listener is passed to
        // MainThread.run.
        MainThread.run(new FailureNotifier(this));
    }

    /**
     * Type 24 accepts only an empty str, which it records as an internal _err event stamped with
     * the current wall-clock time; a non-empty str throws IllegalStateException. For other types,
     * an empty str logs str2 as an error when a hub exists, and a non-empty str queues the event
     * on the worker as TaskRunnable2 code 14.
     */
    public void logEvent(String str, String str2, Bundle bundle) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 24: {
                boolean isEmpty = TextUtils.isEmpty(str);
                AnalyticsRecorder recorder = (AnalyticsRecorder) target;
                if (isEmpty) {
                    recorder.logInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
                } else {
                    throw new IllegalStateException("Unexpected call on client side");
                }
                return;
            }
            default: {
                boolean isEmpty = TextUtils.isEmpty(str);
                Checks2 forwarder = (Checks2) target;
                if (isEmpty) {
                    ExecutorHolder2 hub = forwarder.hub;
                    if (hub != null) {
                        TaskLogger log = hub.logger;
                        ExecutorHolder2.ensureInitialized(log);
                        log.error.logValue(str2, "AppId not known when logging event");
                    }
                } else {
                    forwarder.worker().enqueue(new TaskRunnable2(this, str, str2, bundle, 14, false));
                }
                return;
            }
        }
    }

    /**
     * Type 22 treats target as a MessageLayoutSource pair, and any other type as a
     * ComponentProvider pair. The result is true when either element reports cls; for example,
     * type 22 with only the second source matching returns true.
     */
    @Override
    public boolean hasComponent(Class cls) {
        int i = this.type;
        Object obj = this.target;
        boolean z = false;
        switch (i) {
            case 22:
                for (int i2 = 0; i2 < 2; i2++) {
                    if (((MessageLayoutSource[]) obj)[i2].hasComponent(cls)) {
                        z = true;
                        break;
                    }
                }
                return z;
            default:
                for (int i3 = 0; i3 < 2; i3++) {
                    if (((ComponentProvider[]) obj)[i3].hasComponent(cls)) {
                        return true;
                    }
                }
                return false;
        }
    }

    /**
     * Turns install result codes into names for logging. Codes 6, 7 and 8 log at error level with
     * obj cast to Throwable, and all others log at debug level; code 9 and unknown codes log an
     * empty message. The code is then stored as the receiver's result code.
     */
    @Override
    public void onResult(int i, Object obj) {
        String s;
        switch (i) {
            case 1:
                s = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                s = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                s = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                s = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                s = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                s = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                s = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                s = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                s = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                s = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                s = "";
                break;
        }
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", s);
        } else {
            Log.e("ProfileInstaller", s, (Throwable) obj);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    /**
     * Only settings_version 3 uses VariantDispatcher(19); any other version logs an error and
     * falls back to VariantFactory(17). getInt throws JSONException when the key is missing or is
     * not numeric.
     */
    public SettingsData parseSettings(JSONObject object) throws JSONException {
        int version = object.getInt("settings_version");
        SettingsParser parser;
        if (version != 3) {
            Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null);
            parser = new VariantFactory(17);
        } else {
            parser = new VariantDispatcher(19);
        }
        return parser.parse((TimeSource) this.target, object);
    }

    /**
     * Each call builds a new ContentUriLoader for uri using the target ContentResolver.
     */
    @Override
    public DataLoader loaderFor(Uri uri) {
        return new ContentUriLoader(1, uri, (ContentResolver) this.target);
    }

    /**
     * A failed task only logs. On success, it builds a text/plain SEND intent: the subject is the
     * app label plus the invite title, and the text is the invite message, a space, a newline and
     * the link.
     */
    @Override
    public void onComplete(Task task) {
        VideoEditor videoEditor = (VideoEditor) this.target;
        if (!task.isSuccessful()) {
            Logger3.error("VideoEditor", "FirebaseInviteLink failed to build", task.getException());
            return;
        }
        Uri link = ((InviteLinkResult) task.getResult()).link;
        Context applicationContext = videoEditor.getApplicationContext();
        ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
        int i = applicationInfo.labelRes;
        // labelRes 0 means no label resource is set, so the non-localized label is used instead.
        String charSequence = i == 0 ? applicationInfo.nonLocalizedLabel.toString() : applicationContext.getString(i);
        String uri = link.toString();
        String str = applicationContext.getString(R.string.invite_invitation_message) + " \n" + uri;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", charSequence + " " + applicationContext.getString(R.string.invite_invitation_title));
        intent.putExtra("android.intent.extra.TEXT", str);
        Intent createChooser = Intent.createChooser(intent, applicationContext.getString(R.string.invite_invitation_chooser_title));
        // The chooser starts only when some activity can resolve it.
        if (createChooser.resolveActivity(videoEditor.getPackageManager()) != null) {
            videoEditor.startActivity(createChooser);
        }
    }

    @Override
    public void onResponse(HttpResult httpResult) {
        StatusLine statusLine = (StatusLine) httpResult.status;
        int i = statusLine.code;
        String str = statusLine.message;
        // A 2xx status logs the sent array and posts each pending report's payload to the
        // dispatcher on the main handler. It then runs SuccessNotifier and returns, so
        // CompletionNotifier is skipped; for example, 204 takes this path.
        if (i >= 200 && i <= 299) {
            String decrypt = StringFog.decrypt("", "");
            ReportLog.logArray(decrypt, decrypt, StringFog.decrypt("", ""), (JSONArray) ((ObjectTuple) this.target).third, true);
            Iterator it = ((ArrayList) ((ObjectTuple) this.target).fourth).iterator();
            while (it.hasNext()) {
                PendingReport report = (PendingReport) it.next();
                ReportDispatcher dispatcher = ((ReportQueue) ((ObjectTuple) this.target).sixth).dispatcher;
                ReportPayload payload = report.payload;
                MainThread.handler.post(new DispatchReportTask(dispatcher, payload));
            }
            MainThread.run(new SuccessNotifier(this, httpResult));
            return;
        }
        // A 403 status notifies every queue listener with a ForbiddenNotifier while holding the
        // queue's lock; any other non-2xx code, such as 404, only logs the code and message.
        if (i == 403) {
            ReportQueue queue = (ReportQueue) ((ObjectTuple) this.target).sixth;
            synchronized (queue) {
                Iterator it2 = ((ReportQueue) ((ObjectTuple) this.target).sixth).listeners.iterator();
                while (it2.hasNext()) {
                    ReportListener listener = (ReportListener) it2.next();
                    MainThread.run(new ForbiddenNotifier(listener));
                }
            }
        } else {
            ReportLog.logError(StringFog.decrypt("", ""), StringFog.decrypt("", "") + i + " " + str);
        }
        // Reached by every non-2xx status.
        MainThread.run(new CompletionNotifier(this));
    }

    /**
     * Each call returns a new ScopedInstance built on the holder's parent, not on the holder
     * itself.
     */
    @Override
    public Object newInstance() {
        ContextHolder holder = (ContextHolder) this.target;
        return new ScopedInstance((ContextHolder) holder.parent);
    }

    /**
     * Type 3 appends the target fragment; other types use the default Object form.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 3:
                return super.toString() + "{fragment=" + ((Fragment) this.target) + "}";
            default:
                return super.toString();
        }
    }
}
