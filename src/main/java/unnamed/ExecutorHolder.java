/*
 * Bundles many unrelated roles into one class: the int kind chosen at construction decides what
 * the two untyped slots first and second hold, and each method casts those slots to the types its
 * role needs. The roles include a grouped LRU map of keyed value stacks (kind 20), HTTP helpers
 * for a JSON content API, a cross-process file lock (kind 10), fragment lifecycle forwarding (kind
 * 19), Firebase rollout parsing and analytics routing, action mode callbacks, seek bar drawable
 * tiling, billing and token callbacks, crypto registries (kind 26), a timestamp seeker over a byte
 * window (kind 27) and media source event translation. A method called on an instance built for
 * another role fails on a cast or acts on the wrong objects, so each constructor must be paired
 * with the methods of its role. Only kind 20 has its own toString form.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.ActionMode;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;
import android.widget.EditText;

import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenu;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.google.android.exoplayer2.AbstractConcatenatedTimeline;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.util.HandlerWrapper;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.mobile.bizo.billing.BillingActivity;
import com.mobile.bizo.videolibrary.epidemicsound.EpidemicServerManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExecutorHolder implements PurchaseListener, AuthAction, ChannelSource, OnCompleteListener, MediaSourceEventListener, ThreadSource, StackTraceFilter, ExtractorSource {
    /**
     * Attribute ids read by applyProgressDrawables; their order fixes the indices it uses, 0 for
     * the indeterminate drawable and 1 for the progress drawable, so reordering the array breaks
     * that method.
     */
    public static final int[] PROGRESS_ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    /**
     * Role selector fixed at construction; apart from two constructor switches and toString,
     * nothing checks it, so the caller's choice of constructor alone decides which methods fit
     * this instance.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on the role, for example the LRU head node and key map
     * for kind 20, the file channel and lock for kind 10, or the timestamp adjuster and scan
     * buffer for kind 27; methods cast them without checks.
     */
    public Object first;
    public Object second;

    /**
     * Creates fresh slot state for roles that need it: kind 20 gets a head node with no key plus
     * the key-to-node map, 25 two counters, 26 two empty maps, and any other kind copies the
     * defaults held in RemovedSentinel.defaults.
     */
    public ExecutorHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                this.first = new LruNode(null);
                this.second = new HashMap();
                return;
            case 25:
                this.first = new AtomicInteger();
                this.second = new AtomicInteger();
                return;
            case 26:
                this.first = new HashMap();
                this.second = new HashMap();
                return;
            default:
                ExecutorHolder defaults = RemovedSentinel.defaults;
                this.first = new TokenCallback((TokenCallback) defaults.first);
                // Arrays.copyOf always yields length 10, padding with zeros when the default array
                // is shorter and truncating when it is longer, and the new array is separate from
                // the defaults' own.
                this.second = Arrays.copyOf((long[]) defaults.second, 10);
                return;
        }
    }

    /**
     * Both slots stay null until a method such as setKeySize assigns one; build reads both and
     * fails while either is unset.
     */
    public ExecutorHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * The boolean is ignored; it only separates this signature from the three-argument one, which
     * takes the slots in the opposite order.
     */
    public ExecutorHolder(Object first, Object second, boolean flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 19: the copy-on-write list gives each dispatch a snapshot iterator, so entries added or
     * removed by other threads during a dispatch do not disturb it.
     */
    public ExecutorHolder(FragmentHost fragmentHost) {
        this.kind = 19;
        this.first = fragmentHost;
        this.second = new CopyOnWriteArrayList();
    }

    /**
     * Kind 23: filter tries the first of these filters, and the AdTracker built here is the
     * fallback when that still leaves a trace over 1024 elements.
     */
    public ExecutorHolder(StackTraceFilter[] filters) {
        this.kind = 23;
        this.first = filters;
        this.second = new AdTracker(9);
    }

    /**
     * Kind 28: the executor service goes in first and a fresh ExecutorSupplier in second.
     */
    public ExecutorHolder(ExecutorService executorService) {
        this.kind = 28;
        this.second = new ExecutorSupplier(0);
        this.first = executorService;
    }

    /**
     * Kind 26 copy: the registries are copied into new maps, so registering on this instance
     * leaves the XsHolder's own maps untouched.
     */
    public ExecutorHolder(XsHolder xsHolder) {
        this.kind = 26;
        this.first = new HashMap(xsHolder.constructors);
        this.second = new HashMap(xsHolder.wrappers);
    }

    /**
     * Kind 1: wraps the seek bar whose drawables applyProgressDrawables replaces.
     */
    public ExecutorHolder(AbsSeekBar absSeekBar) {
        this.kind = 1;
        this.first = absSeekBar;
    }

    /**
     * Kind 8: the listener set is shared by reference with the ProgressState, so listeners added
     * to it are seen there too, and startFetchIfNeeded checks this same set before fetching;
     * LinkedHashSet keeps insertion order.
     */
    public ExecutorHolder(ServiceGroup serviceGroup, TaskGroup taskGroup, TaskGroup2 taskGroup2, ConfigStore configStore, Context context, ServiceConfig configService, ScheduledExecutorService scheduledExecutorService) {
        this.kind = 8;
        LinkedHashSet listeners = new LinkedHashSet();
        this.first = listeners;
        this.second = new ProgressState(serviceGroup, taskGroup, taskGroup2, configStore, context, listeners, configService, scheduledExecutorService);
    }

    /**
     * Kind 12 keeps the given context as is and has no logger; every other kind stores the
     * application context, which outlives any single activity, plus a DebugInfoLogger with a dash
     * separator that create reads later.
     */
    public ExecutorHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                this.first = context;
                this.second = null;
                return;
            default:
                DebugInfoLogger logger = new DebugInfoLogger(1);
                logger.separator = "-";
                this.first = context.getApplicationContext();
                this.second = logger;
                return;
        }
    }

    /**
     * Kind 27: the adjuster converts raw clock values in extract, and the byte array is the
     * reusable scan window that reset empties.
     */
    public ExecutorHolder(TimestampAdjuster hashSource) {
        this.kind = 27;
        this.first = hashSource;
        this.second = new ParsableByteArray();
    }

    /**
     * Kind 14: attaches a text watcher to the field and installs the shared editable factory on
     * it.
     */
    public ExecutorHolder(EditText editText) {
        this.kind = 14;
        this.first = editText;
        TextWatcherAdapter watcher = new TextWatcherAdapter(editText);
        this.second = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked creation of the shared LayoutHelper: the outer test skips the lock once
        // an instance exists, the inner test under LOCK stops two threads from both creating one.
        if (LayoutHelper.instance == null) {
            Object lock = LayoutHelper.LOCK;
            synchronized (lock) {
                if (LayoutHelper.instance == null) {
                    LayoutHelper helper = new LayoutHelper();
                    try {
                        // The class is looked up without running its static initialiser; a failed
                        // lookup is swallowed and the helper is still published, so no later
                        // construction retries it.
                        LayoutHelper.changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, LayoutHelper.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    LayoutHelper.instance = helper;
                }
            }
        }
        editText.setEditableFactory(LayoutHelper.instance);
    }

    /**
     * Takes second before first; mixing this up with the four-argument form swaps the slots.
     */
    public ExecutorHolder(int kind, Object second, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast a no-op at runtime, so a checked exception passes through
        // undeclared; the RuntimeException return type lets callers write throw rethrow(t) so the
        // compiler sees the path end.
        throw (T) thrown;
    }

    /**
     * Sends a GET asking for JSON, adds a bearer header only when the token is neither null nor
     * empty, and uses 5000 ms for both timeouts. The body is read before the status code, and
     * readResponse falls back to the error stream, so error bodies come back in the result with
     * their status.
     */
    public static HttpResult getJson(String url, String accessToken) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
        httpURLConnection.setRequestProperty("Accept", "application/json");
        if (!TextUtils.isEmpty(accessToken)) {
            httpURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
        }
        httpURLConnection.setConnectTimeout(5000);
        httpURLConnection.setReadTimeout(5000);
        httpURLConnection.connect();
        return new HttpResult(readResponse(httpURLConnection), httpURLConnection.getResponseCode());
    }

    /**
     * POSTs the bytes with an explicit content type and Content-Length; the bearer rule and 5000
     * ms timeouts match getJson. The body is written after connect, and the result pairs the
     * response text with its status code.
     */
    public static HttpResult postBytes(String url, String accessToken, String contentType, byte[] bytes) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
        httpURLConnection.setRequestProperty("Content-Type", contentType);
        httpURLConnection.setRequestProperty("Content-Length", String.valueOf(bytes.length));
        if (!TextUtils.isEmpty(accessToken)) {
            httpURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
        }
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setConnectTimeout(5000);
        httpURLConnection.setReadTimeout(5000);
        httpURLConnection.connect();
        // A failure while closing the output stream is swallowed so it does not replace the
        // write's own exception or block reading the response.
        OutputStream outputStream = null;
        try {
            outputStream = httpURLConnection.getOutputStream();
            outputStream.write(bytes);
        } finally {
            try {
                outputStream.close();
            } catch (Exception e) {
            }
        }
        return new HttpResult(readResponse(httpURLConnection), httpURLConnection.getResponseCode());
    }

    /**
     * Encodes the map as a form body in the map's iteration order, each key and value URL-encoded
     * as UTF-8 and joined by = and &. Example: a to "1 2" and b to 3 give a=1+2&b=3. Values go
     * through String.valueOf, so a null value becomes the text null; keys must be strings. No
     * access token is sent.
     */
    public static HttpResult postForm(String url, LinkedHashMap linkedHashMap) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            // The separator goes before every pair but the first, so the body never starts or ends
            // with &, and an empty map posts an empty body.
            if (builder.length() != 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode((String) entry.getKey(), "UTF-8"));
            builder.append('=');
            builder.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return postBytes(url, null, "application/x-www-form-urlencoded", builder.toString().getBytes("UTF-8"));
    }

    /**
     * Returns the whole response body as text, decoded with the default charset, with lines joined
     * by a single newline and no trailing newline, so CRLF endings come back as plain newlines.
     */
    public static String readResponse(HttpURLConnection httpURLConnection) throws IOException {
        BufferedReader bufferedReader = null;
        try {
            StringBuffer stringBuffer = new StringBuffer();
            InputStream inputStream = null;
            try {
                try {
                    // getInputStream throws FileNotFoundException for error statuses such as 404,
                    // so the error stream is read instead; it is also tried when no input stream
                    // came back.
                    inputStream = httpURLConnection.getInputStream();
                } catch (FileNotFoundException e) {
                    inputStream = httpURLConnection.getErrorStream();
                }
                if (inputStream == null) {
                    inputStream = httpURLConnection.getErrorStream();
                }
                if (inputStream != null) {
                    bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    boolean hasLines = false;
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine != null) {
                            if (hasLines) {
                                stringBuffer.append("\n");
                            } else {
                                hasLines = true;
                            }
                            stringBuffer.append(readLine);
                        } else {
                            break;
                        }
                    }
                } else {
                    // With neither stream available the body is only the status code as digits,
                    // for example 503, which parseError cannot read as JSON and so reports as the
                    // base error.
                    stringBuffer.append(httpURLConnection.getResponseCode());
                }
                // Any failure while closing is ignored and the collected text is still returned.
                try {
                    bufferedReader.close();
                    return stringBuffer.toString();
                } catch (Exception e2) {
                    return stringBuffer.toString();
                }
            } catch (Throwable inner) {
                try {
                    bufferedReader.close();
                } catch (Exception e3) {
                }
                throw inner;
            }
        } catch (Throwable outer) {
            // Rethrows unchanged through rethrow, so callers see the same IOException or unchecked
            // error the read produced.
            throw rethrow(outer);
        }
    }

    /**
     * Maps an error response to a typed exception: 400, 401, 403, 404, 429 and 503 each get their
     * own subclass carrying the JSON message field, and any other status gets the base class.
     * Example: status 429 with body {"message":"slow down"} yields ServerRateLimitException("slow
     * down").
     */
    public static EpidemicServerManager.ServerException parseError(HttpResult result) {
        String message = "Unknown error";
        try {
            // When the body is not JSON the status is never checked and the result is the base
            // exception with "Unknown error"; a JSON body without a message field yields a null
            // message.
            message = new JSONObject(result.body).optString("message", null);
            int code = result.code;
            if (code == 400) {
                return new EpidemicServerManager.ServerBadRequestException(message);
            }
            if (code == 401) {
                return new EpidemicServerManager.ServerCredentialsException(message);
            }
            if (code == 403) {
                return new EpidemicServerManager.ServerForbiddenException(message);
            }
            if (code == 404) {
                return new EpidemicServerManager.ServerFileNotFoundException(message);
            }
            if (code == 429) {
                return new EpidemicServerManager.ServerRateLimitException(message);
            }
            if (code == 503) {
                return new EpidemicServerManager.ServerUnavailableException(message);
            }
        } catch (JSONException e) {
        }
        return new EpidemicServerManager.ServerException(message);
    }

    /**
     * Takes an exclusive lock on a file in the app's files directory; channel.lock() blocks until
     * no other process holds it. On success the holder has kind 10 with the channel in first and
     * the lock in second, to be freed with releaseLock. On failure, including
     * OverlappingFileLockException when this process already holds the lock, it logs, frees what
     * was opened and returns null, so callers must handle null.
     */
    public static ExecutorHolder acquireLock(Context context) {
        FileLock lock = null;
        FileChannel channel = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            lock = channel.lock();
            return new ExecutorHolder(channel, lock, false, 10);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e2) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e3) {
                }
            }
            return null;
        }
    }

    /**
     * fragment.getClass() throws for a null fragment. When the host has a parent fragment, the
     * event goes first to the dispatcher of that parent's manager, which forwards to its own
     * parent the same way, so the root manager is reached first and each level's own list is
     * examined on the way back down.
     */
    public void dispatchOnAttached(ActivityRecord fragment, boolean onlyRecursive) {
        fragment.getClass();
        ActivityRecord parent = ((FragmentHost) this.first).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnAttached(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            CodeStubs.fail();
        }
    }

    /**
     * Same parent-first forwarding as dispatchOnAttached, passing the saved-state bundle up
     * unchanged.
     */
    public void dispatchOnCreated(ActivityRecord fragment, Bundle bundle, boolean onlyRecursive) {
        fragment.getClass();
        ActivityRecord parent = ((FragmentHost) this.first).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnCreated(fragment, bundle, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            CodeStubs.fail();
        }
    }

    /**
     * Destruction is forwarded upward first; the upward call always passes true for onlyRecursive,
     * whatever this call received.
     */
    public void dispatchOnDestroyed(ActivityRecord fragment, boolean onlyRecursive) {
        fragment.getClass();
        ActivityRecord parent = ((FragmentHost) this.first).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnDestroyed(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            CodeStubs.fail();
        }
    }

    /**
     * Detach notifications take the same route: ancestors first, then this manager's list.
     */
    public void dispatchOnDetached(ActivityRecord fragment, boolean onlyRecursive) {
        fragment.getClass();
        ActivityRecord parent = ((FragmentHost) this.first).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnDetached(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            CodeStubs.fail();
        }
    }

    /**
     * Pause is forwarded up the parent chain before local handling; a fragment with no parent
     * fragment skips the upward call.
     */
    public void dispatchOnPaused(ActivityRecord fragment, boolean onlyRecursive) {
        fragment.getClass();
        ActivityRecord parent = ((FragmentHost) this.first).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnPaused(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            CodeStubs.fail();
        }
    }

    /**
     * Resume keeps the parent-first order, so at every level ancestors are notified before
     * descendants.
     */
    public void dispatchOnResumed(ActivityRecord fragment, boolean onlyRecursive) {
        fragment.getClass();
        ActivityRecord parent = ((FragmentHost) this.first).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnResumed(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            CodeStubs.fail();
        }
    }

    /**
     * The manager's host must be non-null here, because its activity is read before the parent
     * check; routing is parent-first as for the other events.
     */
    public void dispatchOnSaveInstanceState(ActivityRecord fragment, boolean onlyRecursive) {
        fragment.getClass();
        FragmentHost manager = (FragmentHost) this.first;
        FragmentActivity fragmentActivity = manager.host.activity;
        ActivityRecord parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnSaveInstanceState(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            CodeStubs.fail();
        }
    }

    /**
     * Start is forwarded to the parent manager first, with true for onlyRecursive.
     */
    public void dispatchOnStarted(ActivityRecord fragment, boolean onlyRecursive) {
        fragment.getClass();
        ActivityRecord parent = ((FragmentHost) this.first).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnStarted(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            CodeStubs.fail();
        }
    }

    /**
     * Stop follows the same route as start.
     */
    public void dispatchOnStopped(ActivityRecord fragment, boolean onlyRecursive) {
        fragment.getClass();
        ActivityRecord parent = ((FragmentHost) this.first).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnStopped(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            CodeStubs.fail();
        }
    }

    /**
     * View destruction is forwarded upward before local handling.
     */
    public void dispatchOnViewDestroyed(ActivityRecord fragment, boolean onlyRecursive) {
        fragment.getClass();
        ActivityRecord parent = ((FragmentHost) this.first).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnViewDestroyed(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            CodeStubs.fail();
        }
    }

    /**
     * Pre-create goes to the ancestors first.
     */
    public void dispatchOnPreCreated(ActivityRecord fragment, boolean onlyRecursive) {
        fragment.getClass();
        ActivityRecord parent = ((FragmentHost) this.first).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnPreCreated(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            CodeStubs.fail();
        }
    }

    /**
     * Like the save-state case, the manager's host must be non-null because its activity is read
     * first.
     */
    public void dispatchOnPreAttached(ActivityRecord fragment, boolean onlyRecursive) {
        fragment.getClass();
        FragmentHost manager = (FragmentHost) this.first;
        FragmentActivity fragmentActivity = manager.host.activity;
        ActivityRecord parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnPreAttached(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            CodeStubs.fail();
        }
    }

    /**
     * View creation uses the same parent-first forwarding.
     */
    public void dispatchOnViewCreated(ActivityRecord fragment, boolean onlyRecursive) {
        fragment.getClass();
        ActivityRecord parent = ((FragmentHost) this.first).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnViewCreated(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            CodeStubs.fail();
        }
    }

    /**
     * Kind 20 lookup: an unknown key gets a new empty node registered in the map, while for a
     * known key the passed key object is recycled because the stored node already holds an equal
     * one. Either way the node moves to just after the head, making it the last one evictEldest
     * reaches, and the group's most recently added value is removed and returned, or null if the
     * group is empty.
     */
    public Object pollLru(KeyObject key) {
        HashMap hashMap = (HashMap) this.second;
        LruNode current = (LruNode) hashMap.get(key);
        if (current == null) {
            current = new LruNode(key);
            hashMap.put(key, current);
        } else {
            key.recycle();
        }
        // Move the node right behind the head
        LruNode previous = current.prev;
        previous.next = current.next;
        current.next.prev = previous;
        // current.next must be read through the head before the head's successor is changed below;
        // doing the last two writes first would make the node point at itself.
        current.prev = (LruNode) this.first;
        current.next = current.prev.next;
        current.next.prev = current;
        current.prev.next = current;
        ArrayList values = current.values;
        // Groups act as stacks: values are taken from the end of the list, so adding v1 then v2
        // under one key makes three polls return v2, then v1, then null.
        int size = values != null ? values.size() : 0;
        if (size > 0) {
            return current.values.remove(size - 1);
        }
        return null;
    }

    /**
     * Builds one assignment per metadata entry. Only the first affected key is kept, with a
     * warning if there are more and an empty key if there are none, and its value comes from the
     * active config, then the default config, then "". A missing or mistyped field in any entry
     * aborts the whole parse with FirebaseRemoteConfigClientException.
     */
    public RolloutsState parseRollouts(ConfigContainer container) throws FirebaseRemoteConfigClientException {
        String parameterValue;
        String fallbackValue;
        JSONArray metadata = container.rolloutMetadata;
        long templateVersion = container.templateVersion;
        HashSet assignments = new HashSet();
        for (int index = 0; index < metadata.length(); index++) {
            try {
                JSONObject jsonObject = metadata.getJSONObject(index);
                String rolloutId = jsonObject.getString("rolloutId");
                JSONArray affectedParamKeys = jsonObject.getJSONArray("affectedParameterKeys");
                if (affectedParamKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, affectedParamKeys));
                }
                String affectedParamKey = affectedParamKeys.optString(0, "");
                // first holds the active config store and second the default one; a key absent
                // from the active cache falls through to the defaults. Example: active lacks color
                // while defaults map it to blue, so the assignment gets blue.
                ConfigContainer activeConfig = ((ConfigStore) this.first).getCached();
                if (activeConfig != null) {
                    try {
                        parameterValue = activeConfig.configs.getString(affectedParamKey);
                    } catch (JSONException e) {
                        parameterValue = null;
                    }
                } else {
                    parameterValue = null;
                }
                if (parameterValue == null) {
                    ConfigContainer defaultConfig = ((ConfigStore) this.second).getCached();
                    fallbackValue = null;
                    if (defaultConfig != null) {
                        try {
                            fallbackValue = defaultConfig.configs.getString(affectedParamKey);
                        } catch (JSONException e2) {
                        }
                    }
                    parameterValue = fallbackValue != null ? fallbackValue : "";
                }
                int version = RolloutAssignment.version;
                RolloutBuilder builder = new RolloutBuilder();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.rolloutId = rolloutId;
                String variantId = jsonObject.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.variantId = variantId;
                if (affectedParamKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = affectedParamKey;
                builder.parameterValue = parameterValue;
                // Every assignment carries the container's template version, so all entries from
                // one call share it.
                builder.templateVersion = templateVersion;
                builder.setFlags |= 1;
                // The HashSet keeps only one of any assignments that compare equal.
                assignments.add(builder.build());
            } catch (JSONException e3) {
                throw new FirebaseRemoteConfigClientException("Exception parsing rollouts metadata to create RolloutsState.", e3);
            }
        }
        return new RolloutsState(assignments);
    }

    /**
     * Requests one page of collections with the access token, asking the server to leave out track
     * lists. The URL puts limit before offset, the reverse of the parameter order: offset 20 and
     * limit 10 give limit=10&offset=20. When the parser returns null, the status and body go to
     * parseError and its exception is thrown.
     */
    public CollectionResponse fetchCollections(int offset, int limit, TokenPair tokenPair) throws EpidemicServerManager.ServerException, IOException {
        String accessToken = tokenPair.accessToken;
        HttpResult resp = getJson(String.format("https://partner-content-api.epidemicsound.com/v0/collections?limit=%d&offset=%d" + "&excludeField=tracks", Integer.valueOf(limit), Integer.valueOf(offset)), accessToken);
        CollectionResponse response = (CollectionResponse) CollectionResponse.PARSER.parse(resp.body);
        if (response != null) {
            return response;
        }
        throw parseError(resp);
    }

    /**
     * Translates a child source's window index and period id into the combined source's terms for
     * the entry in first. A null period id passes through as null and only the index shifts by
     * firstWindowIndex, so window 2 with firstWindowIndex 5 becomes 7. A non-null id is kept only
     * if an active period has the same window sequence number, and its period uid is then wrapped
     * with the entry's uid.
     */
    public Pair resolveMediaPeriod(int windowIndex, MediaPeriodId mediaPeriodId) {
        MediaSourceEntry entry = (MediaSourceEntry) this.first;
        MediaPeriodId windowMediaPeriodId = null;
        if (mediaPeriodId != null) {
            int index = 0;
            while (true) {
                if (index >= entry.activeMediaPeriodIds.size()) {
                    break;
                } else if (((MediaPeriodId) entry.activeMediaPeriodIds.get(index)).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    Object periodUid = mediaPeriodId.periodUid;
                    Object uid = entry.uid;
                    Object pair = AbstractConcatenatedTimeline.getConcatenatedUid(uid, periodUid);
                    windowMediaPeriodId = mediaPeriodId.copyWithPeriodUid(pair);
                    break;
                } else {
                    index++;
                }
            }
            // Returning null rather than a pair is what lets the listener methods drop events for
            // periods that are no longer active.
            if (windowMediaPeriodId == null) {
                return null;
            }
        }
        return Pair.create(windowIndex + entry.firstWindowIndex, windowMediaPeriodId);
    }

    /**
     * The wrapped framework callback sees the end of the mode first; then a pending popup show is
     * cancelled, the bar view fades out, the current mode is cleared, fresh window insets are
     * requested and the finish is reported.
     */
    public void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
        ActionModeHost host = (ActionModeHost) this.first;
        ((ActionMode.Callback) host.callback).onDestroyActionMode(host.getActionModeWrapper(mode));
        ActionBarState state = (ActionBarState) this.second;
        // The show runnable may still be queued on the decor view; removing it stops a popup
        // appearing for a mode that has already ended.
        if (state.actionModePopup != null) {
            state.window.getDecorView().removeCallbacks(state.showActionModePopup);
        }
        if (state.actionModeView != null) {
            // A running fade is cancelled before the new one starts, so two animations do not
            // drive the view's alpha at once.
            ViewAnimation previous = state.fadeAnimation;
            if (previous != null) {
                previous.cancel();
            }
            ViewAnimation animation = ViewSupport.animate(state.actionModeView);
            animation.alpha(0.0F);
            state.fadeAnimation = animation;
            animation.setListener(new FadeOutListener(this, 2));
        }
        state.actionMode = null;
        ViewGroup subDecor = state.subDecor;
        WeakHashMap animators = ViewSupport.animatorMap;
        ViewInsets.requestApplyInsets(subDecor);
        state.onActionModeFinished();
    }

    /**
     * Routes an analytics event by origin: events whose params carry _o equal to clx go to the
     * receiver in first, all others to the one in second, and a null receiver drops the event.
     * Events without a name are ignored, and missing params become an empty bundle so the origin
     * lookup never sees null. The message is built every time but logged only when verbose logging
     * is enabled for the FirebaseCrashlytics tag.
     */
    public void onAnalyticsEvent(int id, Bundle bundle) {
        Locale locale = Locale.US;
        String message = "Analytics listener received message. ID: " + id + ", Extras: " + bundle;
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        String name = bundle.getString("name");
        if (name != null) {
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            CrashlyticsEventReceiver receiver;
            if ("clx".equals(params.getString("_o"))) {
                receiver = (CrashlyticsEventReceiver) this.first;
            } else {
                receiver = (BreadcrumbReceiver) this.second;
            }
            if (receiver != null) {
                receiver.onEvent(params, name);
            }
        }
    }

    /**
     * Requests insets, then hands the wrapped callback a framework ActionMode and menu. The menu
     * wrapper is cached per menu in host.menus, so repeated prepare calls reuse one
     * MenuWrapperICS; the menu must be a SupportMenu or the cast fails.
     */
    public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        ViewGroup subDecor = ((ActionBarState) this.second).subDecor;
        WeakHashMap animators = ViewSupport.animatorMap;
        ViewInsets.requestApplyInsets(subDecor);
        ActionModeHost host = (ActionModeHost) this.first;
        ActionMode.Callback callback = (ActionMode.Callback) host.callback;
        ActionMode wrapper = host.getActionModeWrapper(mode);
        SimpleArrayMap menus = (SimpleArrayMap) host.menus;
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapperICS((Context) host.context, (SupportMenu) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(wrapper, wrappedMenu);
    }

    /**
     * A new key gets a node linked just before the head, at the end evictEldest reaches first, and
     * is registered in the map; for a known key the passed key is recycled and the node keeps its
     * place, so adding does not count as use. The value list is created lazily and values are
     * appended, so adding v1 then v2 under k gives [v1, v2].
     */
    public void addToLru(KeyObject key, Object value) {
        HashMap hashMap = (HashMap) this.second;
        LruNode current = (LruNode) hashMap.get(key);
        if (current == null) {
            current = new LruNode(key);
            current.prev = current;
            // Link the new node in front of the head, i.e. at the tail
            LruNode head = (LruNode) this.first;
            // Trace with only the head in the ring, where head.prev is the head: adding n sets
            // n.prev to head, n.next to head, head.prev to n and head.next to n.
            current.prev = head.prev;
            current.next = head;
            head.prev = current;
            current.prev.next = current;
            hashMap.put(key, current);
        } else {
            key.recycle();
        }
        if (current.values == null) {
            current.values = new ArrayList();
        }
        current.values.add(value);
    }

    /**
     * Rebuilds a drawable so bitmaps tile along the bar: layer lists are copied layer by layer,
     * recursing into each layer, bitmap drawables become rounded shape drawables with a bitmap
     * shader, and any other drawable is returned unchanged. With clip true the shape is wrapped in
     * a ClipDrawable so its level controls how much shows.
     */
    public Drawable tileDrawable(Drawable drawable, boolean clip) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] drawableArr = new Drawable[numberOfLayers];
            for (int layer = 0; layer < numberOfLayers; layer++) {
                int id = layerDrawable.getId(layer);
                // Only the progress and secondaryProgress layers are clipped, so the background
                // layer stays full width while the two progress layers follow the level.
                drawableArr[layer] = tileDrawable(layerDrawable.getDrawable(layer), id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr);
            // The copy must carry each layer's id, gravity, size and insets, because the new
            // LayerDrawable starts without them and the progress bar finds its progress layers by
            // id.
            for (int layer = 0; layer < numberOfLayers; layer++) {
                layerDrawable2.setId(layer, layerDrawable.getId(layer));
                layerDrawable2.setLayerGravity(layer, layerDrawable.getLayerGravity(layer));
                layerDrawable2.setLayerWidth(layer, layerDrawable.getLayerWidth(layer));
                layerDrawable2.setLayerHeight(layer, layerDrawable.getLayerHeight(layer));
                layerDrawable2.setLayerInsetLeft(layer, layerDrawable.getLayerInsetLeft(layer));
                layerDrawable2.setLayerInsetRight(layer, layerDrawable.getLayerInsetRight(layer));
                layerDrawable2.setLayerInsetTop(layer, layerDrawable.getLayerInsetTop(layer));
                layerDrawable2.setLayerInsetBottom(layer, layerDrawable.getLayerInsetBottom(layer));
                layerDrawable2.setLayerInsetStart(layer, layerDrawable.getLayerInsetStart(layer));
                layerDrawable2.setLayerInsetEnd(layer, layerDrawable.getLayerInsetEnd(layer));
            }
            return layerDrawable2;
        } else if (!(drawable instanceof BitmapDrawable)) {
            return drawable;
        } else {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // The first bitmap seen is kept in second and never replaced, so a layered drawable
            // records the bitmap of its first bitmap layer.
            if (((Bitmap) this.second) == null) {
                this.second = bitmap;
            }
            // Eight radii give each of the four corners an x and a y radius of 5 pixels.
            float[] radii = {5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};
            RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            // REPEAT on x and CLAMP on y tile the bitmap along the bar's length while extending
            // its top and bottom rows vertically.
            shapeDrawable.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            // Copying the color filter keeps any tint set on the source bitmap drawable.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            if (clip) {
                return new ClipDrawable(shapeDrawable, 3, 1);
            }
            return shapeDrawable;
        }
    }

    /**
     * Walks backwards from head.prev, the end opposite to where pollLru places used groups, and
     * returns the last value of the first group that has one. Empty groups met on the way are
     * unlinked, removed from the map and their keys recycled, so stale keys do not pile up.
     * Returns null once the walk is back at the head.
     */
    public Object evictEldest() {
        LruNode head = (LruNode) this.first;
        LruNode node = head.prev;
        while (true) {
            boolean equals = node.equals(head);
            Object key = node.key;
            Object value = null;
            if (equals) {
                return null;
            }
            ArrayList values = node.values;
            int size = values != null ? values.size() : 0;
            if (size > 0) {
                value = node.values.remove(size - 1);
            }
            if (value != null) {
                return value;
            }
            // Unlink the empty node and give its key back
            LruNode previous = node.prev;
            previous.next = node.next;
            node.next.prev = previous;
            ((HashMap) this.second).remove(key);
            ((KeyObject) key).recycle();
            // node.prev is still valid after unlinking, since only the neighbours' pointers were
            // changed, so the walk continues towards the head.
            node = node.prev;
        }
    }

    /**
     * Accepts only 16 or 32 as the key size and stores it in first for build; any other size, such
     * as 24, throws with that size in the message.
     */
    public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        if (keySize == 16 || keySize == 32) {
            this.first = Integer.valueOf(keySize);
            return;
        }
        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(keySize)));
    }

    /**
     * Replaces the view's two drawables with tiled versions. An indeterminate AnimationDrawable is
     * rebuilt frame by frame, each frame tiled and clipped, with its duration and the one-shot
     * flag kept; other indeterminate drawables are set unchanged. The progress drawable gets no
     * outer clip, but a layered one still has its progress layers clipped through the recursion.
     * The typed array is recycled last, so nothing may be read from it afterwards.
     */
    public void applyProgressDrawables(AttributeSet attributeSet, int defStyleAttr) {
        AbsSeekBar view = (AbsSeekBar) this.first;
        TypedArrayHelper attributes = TypedArrayHelper.obtain(view.getContext(), attributeSet, PROGRESS_ATTRS, defStyleAttr);
        Drawable indeterminate = attributes.getDrawable(0);
        if (indeterminate != null) {
            if (indeterminate instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) indeterminate;
                int numberOfFrames = animationDrawable.getNumberOfFrames();
                AnimationDrawable animationDrawable2 = new AnimationDrawable();
                animationDrawable2.setOneShot(animationDrawable.isOneShot());
                for (int frame = 0; frame < numberOfFrames; frame++) {
                    Drawable tileDrawable = tileDrawable(animationDrawable.getFrame(frame), true);
                    // Level 10000 is the maximum drawable level, so each clipped frame shows in
                    // full.
                    tileDrawable.setLevel(10000);
                    animationDrawable2.addFrame(tileDrawable, animationDrawable.getDuration(frame));
                }
                animationDrawable2.setLevel(10000);
                indeterminate = animationDrawable2;
            }
            view.setIndeterminateDrawable(indeterminate);
        }
        Drawable progress = attributes.getDrawable(1);
        if (progress != null) {
            view.setProgressDrawable(tileDrawable(progress, false));
        }
        attributes.recycle();
    }

    /**
     * Opens through the delegate in first and wraps the result with the list held in second;
     * openDefault does the same for the default channel.
     */
    @Override // unnamed.ChannelSource
    public TrackGroupBase open(Request request, Response response) {
        return new TrackGroupArray(((ChannelSource) this.first).open(request, response), (List) this.second, false, 18);
    }

    /**
     * Each call takes a new snapshot from the logger in second and pairs it with the context in
     * first; kind 12 instances have no logger, so this call fails for them.
     */
    public ContextResult create() {
        return new ContextResult((Context) this.first, ((DebugInfoLogger) this.second).snapshot());
    }

    @Override // unnamed.ChannelSource
    public TrackGroupBase openDefault() {
        return new TrackGroupArray(((ChannelSource) this.first).openDefault(), (List) this.second, false, 18);
    }

    /**
     * Synchronized, so the emptiness check and the fetch start do not interleave with other
     * synchronized calls on this holder; with no listeners nothing is fetched, otherwise
     * startFetch runs with argument 0.
     */
    public synchronized void startFetchIfNeeded() {
        if (!((LinkedHashSet) this.first).isEmpty()) {
            ((ProgressState) this.second).startFetch(0L);
        }
    }

    /**
     * The key size is checked first, so with both values unset the reported problem is the key
     * size; if AssertionHelper.fail returns normally, null is returned.
     */
    public ProcessResult build() {
        Integer keySize = (Integer) this.first;
        if (keySize != null) {
            if (((KeySize) this.second) != null) {
                return new ProcessResult(keySize, (KeySize) this.second);
            }
            AssertionHelper.fail("Variant is not set");
            return null;
        }
        AssertionHelper.fail("Key size is not set");
        return null;
    }

    /**
     * Passes failures straight to the AuthAction in first without touching the manager in second.
     */
    @Override // unnamed.AuthAction
    public void onFailure(Exception exception) {
        ((AuthAction) this.first).onFailure(exception);
    }

    /**
     * On a successful token fetch, makes sure a stable user id exists: a random UUID is generated
     * once and saved with commit, which writes before returning. The id and tokens then go to a
     * task on the manager's executor, with a callback that refers back to this holder.
     */
    @Override
    public void onSuccess(Object obj) {
        TokenPair tokenPair = (TokenPair) obj;
        EpidemicAuthManager manager = (EpidemicAuthManager) this.second;
        String userId = manager.getPreferences().getString("userId", null);
        // TextUtils.isEmpty treats null and "" alike, so a blank stored id is replaced as well.
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString();
            manager.getPreferences().edit().putString("userId", userId).commit();
        }
        ExecutorHolder executor = manager.getExecutor();
        TokenCallback resultCallback = new TokenCallback(14, this, tokenPair);
        ((ExecutorService) executor.second).submit(new TaskRunnable5(executor, userId, tokenPair, resultCallback, 7));
    }

    /**
     * On success the FCM token is kept on the ProgressState and saved under fcmTokenSave with
     * apply, which writes in the background; on failure the in-memory token is reset to null and
     * the exception is logged.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            ProgressState helper = (ProgressState) this.second;
            String token = (String) task.getResult();
            helper.fcmToken = token;
            ((Context) this.first).getSharedPreferences("InvitesPreferences", 0).edit().putString("fcmTokenSave", token).apply();
            return;
        }
        ProgressState helper2 = (ProgressState) this.second;
        helper2.fcmToken = null;
        LogWriter.error("InvitesHelper", "updateFCMToken failed", task.getException());
    }

    /**
     * Merges the updates into a fresh map seeded with the activity's owned purchases, so
     * updatePurchases gets a copy rather than the owned map itself; null owned purchases start
     * from an empty map. Each purchase is then processed with true, and the optional listener in
     * first is told last.
     */
    @Override // unnamed.PurchaseListener
    public void onPurchasesUpdated(ArrayList purchases) {
        BillingActivity billingActivity = (BillingActivity) this.second;
        Map<String, Purchase> addedSkuPurchases = new HashMap<>();
        Map ownedPurchases = billingActivity.ownedPurchases;
        if (ownedPurchases != null) {
            addedSkuPurchases.putAll(ownedPurchases);
        }
        billingActivity.updatePurchases(addedSkuPurchases, purchases);
        Iterator it = purchases.iterator();
        while (it.hasNext()) {
            billingActivity.processPurchase((Purchase) it.next(), true);
        }
        PurchaseListener purchaseListener = (PurchaseListener) this.first;
        if (purchaseListener != null) {
            purchaseListener.onPurchasesUpdated(purchases);
        }
    }

    /**
     * Registers a constructor under its key class and primitive class pair, and the first
     * registration wins. Registering the very same instance again does nothing, while a different
     * one for the same pair is reported through Checks.reportError and not stored. A null
     * constructor is only logged.
     */
    public void registerConstructor(PrimitiveConstructor constructor) {
        HashMap hashMap = (HashMap) this.first;
        if (constructor != null) {
            PrimitiveKey key = new PrimitiveKey(constructor.keyClass, constructor.primitiveClass);
            if (hashMap.containsKey(key)) {
                PrimitiveConstructor existing = (PrimitiveConstructor) hashMap.get(key);
                // Both equals and identity must hold, so an equal but distinct instance still
                // counts as a conflict.
                if (existing.equals(constructor) && constructor == existing) {
                    return;
                }
                Checks.reportError(key, "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ");
                return;
            }
            hashMap.put(key, constructor);
            return;
        }
        Logger2.error("primitive constructor must be non-null");
    }

    /**
     * Registers a wrapper under the primitive class picked by its kind: 0 ValueBox, 1
     * CipherPrimitive, 2 MacPrimitive, 3 SignPrimitive, any other VerifyPrimitive. A second
     * wrapper for the same class must be equal in both directions, in which case nothing changes;
     * otherwise GeneralSecurityException is thrown and the first stays.
     */
    public void registerWrapper(PrimitiveWrapper wrapper) throws GeneralSecurityException {
        HashMap hashMap = (HashMap) this.second;
        int wrapperKind = wrapper.kind;
        Class cls = wrapperKind != 0 ? wrapperKind != 1 ? wrapperKind != 2 ? wrapperKind != 3 ? VerifyPrimitive.class : SignPrimitive.class : MacPrimitive.class : CipherPrimitive.class : ValueBox.class;
        if (hashMap.containsKey(cls)) {
            PrimitiveWrapper existing = (PrimitiveWrapper) hashMap.get(cls);
            if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                throw new GeneralSecurityException(FormatUtils.format(cls, "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type"));
            }
            return;
        }
        hashMap.put(cls, wrapper);
    }

    /**
     * Scans up to 20000 bytes from the input's position for packs and their adjusted timestamps to
     * locate targetTimestamp; returned positions are offsets from that start. The result is -1
     * with the first timestamp when even the first pack is past the target, 0 with a position when
     * a pack brackets or nears the target, -2 with the last timestamp and the end of the last pack
     * when all packs are earlier, and NOT_FOUND when no timestamp was read.
     */
    @Override // unnamed.ExtractorSource
    public SeekResult extract(ExtractorInput input, long targetTimestamp) throws IOException {
        long position = input.getPosition();
        // The window is capped by the remaining length, so with 5000 bytes left the window is 5000
        // bytes.
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - position);
        ParsableByteArray buffer = (ParsableByteArray) this.second;
        buffer.reset(bytesToSearch);
        input.peekFully(0, buffer.getData(), bytesToSearch);
        int lastPackEnd = -1;
        int lastPackStart = -1;
        long lastTimestamp = -9223372036854775807L;
        while (buffer.bytesLeft() >= 4) {
            byte[] data = buffer.getData();
            // 442 is the word the scanner takes as a pack start, whose header the block below
            // skips; other bytes are stepped over one at a time, so packs at any alignment are
            // found.
            if (ByteUtils.peekInt(buffer.getPosition(), data) != 442) {
                buffer.skipBytes(1);
                continue;
            }
            buffer.skipBytes(4);
            long scr = PsTimestampReader.readScr(buffer);
            // Packs whose clock reference cannot be read are skipped without changing
            // lastTimestamp.
            if (scr != -9223372036854775807L) {
                long timestamp = ((TimestampAdjuster) this.first).adjustTsTimestamp(scr);
                // Example: target 500000 with packs at 300000 then 600000; 300000 plus 100000 is
                // not past the target, so scanning goes on, and at 600000 an earlier pack exists,
                // giving 0 with the position recorded for the 300000 pack.
                if (timestamp > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        return new SeekResult(-1, timestamp, position);
                    }
                    return new SeekResult(0, -9223372036854775807L, position + lastPackStart);
                }
                lastTimestamp = timestamp;
                lastPackStart = buffer.getPosition();
                // A pack less than 100000 below the target is accepted at once: target 500000 and
                // a pack at 450000 give 550000, above the target, so its position is returned
                // without reading further.
                if (100000L + lastTimestamp > targetTimestamp) {
                    return new SeekResult(0, -9223372036854775807L, position + lastPackStart);
                }
            }
            int limit = buffer.limit();
            // Skip the rest of the pack header, an optional system header and the following packets
            skipPack:
            {
                // Fewer than 10 bytes left means the header is cut off by the window, so the
                // position jumps to the limit and the scan ends.
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit);
                } else {
                    buffer.skipBytes(9);
                    // The low three bits of this byte give the stuffing length, 0 to 7 bytes,
                    // skipped next.
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skipBytes(stuffingLength);
                        if (buffer.bytesLeft() >= 4) {
                            byte[] headerData = buffer.getData();
                            // A 443 word is taken as the system header named above; its 16-bit
                            // length field says how many bytes to skip.
                            if (ByteUtils.peekInt(buffer.getPosition(), headerData) == 443) {
                                buffer.skipBytes(4);
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit);
                                    break skipPack;
                                }
                                buffer.skipBytes(headerLength);
                            }
                            while (buffer.bytesLeft() >= 4) {
                                byte[] packetData = buffer.getData();
                                int startCode = ByteUtils.peekInt(buffer.getPosition(), packetData);
                                // Packets are skipped one by one by their 16-bit length until a
                                // 441 or 442 word, or any word whose first three bytes are not 00
                                // 00 01, which leaves the buffer at the next pack candidate.
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.skipBytes(4);
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = buffer.readUnsignedShort();
                                // Math.min stops a length that runs past the window from moving
                                // the position beyond the limit.
                                buffer.setPosition(Math.min(buffer.limit(), buffer.getPosition() + packetLength));
                            }
                        } else {
                            buffer.setPosition(limit);
                        }
                    }
                }
            }
            // lastPackEnd records where the skipped pack ended and is used only for the -2 result.
            lastPackEnd = buffer.getPosition();
        }
        // Reaching here means every timestamp read was at or before the target and at least 100000
        // below it.
        if (lastTimestamp != -9223372036854775807L) {
            return new SeekResult(-2, lastTimestamp, position + lastPackEnd);
        }
        return SeekResult.NOT_FOUND;
    }

    /**
     * Window index and period are translated by resolveMediaPeriod first, and untranslatable
     * events are dropped; the rest are posted on the holder's event handler rather than delivered
     * on the calling thread.
     */
    @Override // unnamed.MediaSourceEventListener
    public void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData loadData) {
        Pair<Integer, MediaPeriodId> resolveMediaPeriod = resolveMediaPeriod(windowIndex, mediaPeriodId);
        if (resolveMediaPeriod != null) {
            ((HandlerWrapper) ((MediaSourceHolder) this.second).eventHandler).post(new MediaEvent2(this, resolveMediaPeriod, loadData, 0));
        }
    }

    @Override // unnamed.ExtractorSource
    public void reset() {
        // Points the buffer at the shared empty array, dropping its reference to the previous scan
        // data; the next extract call sizes it again with reset(bytesToSearch).
        ParsableByteArray buffer = (ParsableByteArray) this.second;
        byte[] empty = Util.EMPTY_BYTE_ARRAY;
        buffer.getClass();
        buffer.reset(empty, empty.length);
    }

    /**
     * Load starts are re-posted with the translated pair, the load info and the media data.
     */
    @Override // unnamed.MediaSourceEventListener
    public void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo dataSpec, MediaLoadData loadData) {
        Pair<Integer, MediaPeriodId> resolveMediaPeriod = resolveMediaPeriod(windowIndex, mediaPeriodId);
        if (resolveMediaPeriod != null) {
            ((HandlerWrapper) ((MediaSourceHolder) this.second).eventHandler).post(new MediaEvent(this, resolveMediaPeriod, dataSpec, loadData, 1));
        }
    }

    /**
     * Cancelled loads take the same translate-then-post route as load starts.
     */
    @Override // unnamed.MediaSourceEventListener
    public void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo dataSpec, MediaLoadData loadData) {
        Pair<Integer, MediaPeriodId> resolveMediaPeriod = resolveMediaPeriod(windowIndex, mediaPeriodId);
        if (resolveMediaPeriod != null) {
            ((HandlerWrapper) ((MediaSourceHolder) this.second).eventHandler).post(new MediaEvent(this, resolveMediaPeriod, dataSpec, loadData, 0));
        }
    }

    /**
     * Entering and leaving the task's monitor waits for any thread holding it and, under the Java
     * memory model, makes that thread's earlier writes visible here before the runnable is posted;
     * with no handler in first nothing is posted.
     */
    @Override // unnamed.ThreadSource
    public void notifyTask(TaskHolder task) {
        synchronized (task) {
        }
        Handler handler = (Handler) this.first;
        if (handler != null) {
            handler.post(new ProgressRunnable(7, this, task));
        }
    }

    /**
     * Completed loads take the same route; periods that cannot be matched are dropped silently.
     */
    @Override // unnamed.MediaSourceEventListener
    public void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo dataSpec, MediaLoadData loadData) {
        Pair<Integer, MediaPeriodId> resolveMediaPeriod = resolveMediaPeriod(windowIndex, mediaPeriodId);
        if (resolveMediaPeriod != null) {
            ((HandlerWrapper) ((MediaSourceHolder) this.second).eventHandler).post(new MediaEvent(this, resolveMediaPeriod, dataSpec, loadData, 2));
        }
    }

    /**
     * Releases the lock before closing its channel; an IOException from release skips the close,
     * and errors are logged rather than thrown.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Load errors carry the exception and the cancelled flag through to the posted event
     * unchanged.
     */
    @Override // unnamed.MediaSourceEventListener
    public void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo dataSpec, MediaLoadData loadData, IOException iOException, boolean wasCanceled) {
        Pair<Integer, MediaPeriodId> resolveMediaPeriod = resolveMediaPeriod(windowIndex, mediaPeriodId);
        if (resolveMediaPeriod != null) {
            ((HandlerWrapper) ((MediaSourceHolder) this.second).eventHandler).post(new MediaEvent3(this, resolveMediaPeriod, dataSpec, loadData, iOException, wasCanceled, 1));
        }
    }

    /**
     * Upstream discards are translated and posted like downstream format changes.
     */
    @Override // unnamed.MediaSourceEventListener
    public void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData loadData) {
        Pair<Integer, MediaPeriodId> resolveMediaPeriod = resolveMediaPeriod(windowIndex, mediaPeriodId);
        if (resolveMediaPeriod != null) {
            ((HandlerWrapper) ((MediaSourceHolder) this.second).eventHandler).post(new MediaEvent2(this, resolveMediaPeriod, loadData, 1));
        }
    }

    /**
     * Traces of at most 1024 elements pass through unchanged. A longer trace goes to the first
     * filter in first; a result of 1024 or fewer is returned, otherwise the AdTracker in second
     * filters that result. Example: a 5000-element trace that the first filter cuts to 800 comes
     * back as those 800.
     */
    @Override // unnamed.StackTraceFilter
    public StackTraceElement[] filter(StackTraceElement[] stackTraceElementArr) {
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceFilter[] stackTraceFilterArr = (StackTraceFilter[]) this.first;
        StackTraceElement[] trimmed = stackTraceElementArr;
        int index = 0;
        while (index < 1) {
            trimmed = stackTraceFilterArr[index].filter(stackTraceElementArr);
            if (trimmed.length > 1024) {
                index++;
            } else {
                return trimmed;
            }
        }
        return ((AdTracker) this.second).filter(trimmed);
    }

    /**
     * For kind 20 lists each group starting at head.next, where pollLru moves used groups, with
     * its key and value count, as in GroupedLinkedMap( {a:2}, {b:0} ). The trailing comma and
     * space are cut only when at least one group was written, so an empty map prints two spaces
     * between the parentheses. Other kinds use Object's toString.
     */
    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 20:
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                LruNode head = (LruNode) this.first;
                LruNode node = head.next;
                boolean hasEntries = false;
                while (true) {
                    boolean equals = node.equals(head);
                    Object key = node.key;
                    if (equals) {
                        break;
                    }
                    hasEntries = true;
                    builder.append('{');
                    builder.append(key);
                    builder.append(':');
                    ArrayList values = node.values;
                    builder.append(values != null ? values.size() : 0);
                    builder.append("}, ");
                    node = node.next;
                }
                if (hasEntries) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                builder.append(" )");
                return builder.toString();
            default:
                return super.toString();
        }
    }
}
