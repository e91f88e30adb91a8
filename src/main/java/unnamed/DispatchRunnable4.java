/*
 * Runs one deferred action on a stored object. A switch on the integer code given at construction
 * picks the action each time the runnable runs. Each branch casts target to the type it expects,
 * does its work and returns; codes 0 to 28 have their own branch, and any other code falls to the
 * default branch. Most branches forward to a single method. Branch 4 snapshots and writes key
 * data, branch 7 ends a slow service request, and branch 27 starts work now or after a delay.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.webkit.WebViewCompat;

import com.unity3d.ads.core.domain.InternalLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;

import io.appmetrica.analytics.impl.Vb;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One class serves many unrelated targets, so a code paired with the wrong target type fails with
 * ClassCastException when run.
 */
public final class DispatchRunnable4 implements Runnable {
    /**
     * Fixed at construction, so a given instance always performs the same action.
     */
    public final int taskType;
    /**
     * Must match the type cast in the branch that taskType selects.
     */
    public final Object target;

    public DispatchRunnable4(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int taskType = this.taskType;
        Object target = this.target;
        // Stays null unless branch 4 finds marked keys; the later null check decides whether a
        // write happens.
        Map map = null;
        switch (taskType) {
            case 0:
                ((RefreshTask) target).refresh();
                return;
            case 1:
                ((FlushTask) target).flush();
                return;
            case 2:
                ((SyncTask) target).sync();
                return;
            case 3:
                UnityAdsImplementation.a((InternalLoadListener) target);
                return;
            case 4:
                KeysSync keysSync = (KeysSync) target;
                ((AtomicReference) keysSync.pendingWrite).set(null);
                synchronized (keysSync) {
                    // An unmarked reference leaves map null, so no write follows.
                    if (((AtomicMarkableReference) keysSync.keys).isMarked()) {
                        KeyMap keyMap = (KeyMap) ((AtomicMarkableReference) keysSync.keys).getReference();
                        synchronized (keyMap) {
                            // The entries are copied into a new HashMap under the key map's own
                            // lock and wrapped read-only, so the writer gets a snapshot that later
                            // edits to entries cannot change.
                            map = Collections.unmodifiableMap(new HashMap(keyMap.entries));
                        }
                        AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) keysSync.keys;
                        // Clears only the mark and keeps the same KeyMap; because this happens
                        // inside the keysSync lock, taking the snapshot and clearing the mark form
                        // one step for any other code that locks keysSync.
                        atomicMarkableReference.set((KeyMap) atomicMarkableReference.getReference(), false);
                    }
                }
                // The write runs after both locks are released, passing the store's session id,
                // the snapshot and keysSync.internal.
                if (map != null) {
                    SessionStore sessionStore = (SessionStore) keysSync.store;
                    ((KeyWriter) sessionStore.writer).write((String) sessionStore.sessionId, map, keysSync.internal);
                    return;
                }
                return;
            case 5:
                Vb.a((Vb) target);
                return;
            case 6:
                ((WebViewCompat.WebViewStartUpCallback) target).onSuccess(new VariantDispatcher(29));
                return;
            case 7:
                ServiceRequest request = (ServiceRequest) target;
                // Logs the intent's action, then completes the request with a null result through
                // trySetResult.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
                request.completion.trySetResult(null);
                return;
            case 8:
                ObjectTuple tuple = (ObjectTuple) target;
                ((TaskQueue) tuple.sixth).post(new QueuedTask(tuple, 11));
                return;
            case 9:
                com.applovin.impl.sdk.b.a((com.applovin.impl.sdk.b) target);
                return;
            case 10:
                com.applovin.impl.sdk.network.b.d((com.applovin.impl.sdk.network.b) target);
                return;
            case 11:
                yads.b95.a((yads.b95) target);
                return;
            case 12:
                yads.bq1.a((yads.bq1) target);
                return;
            case 13:
                yads.cm2.a((yads.cm2) target);
                return;
            case 14:
                ((com.applovin.impl.a) target).b();
                return;
            case 15:
                yads.dp0.a((yads.dp0) target);
                return;
            case 16:
                ((io.appmetrica.analytics.impl.e) target).a();
                return;
            case 17:
                ((com.applovin.impl.e1) target).notifyDataSetChanged();
                return;
            case 18:
                ((SharedPreferences.Editor) target).commit();
                return;
            case 19:
                ((yads.rj5) target).requestLayout();
                return;
            case 20:
                com.applovin.impl.sdk.g.a((com.applovin.impl.sdk.g) target);
                return;
            case 21:
                com.applovin.impl.mediation.h.k((com.applovin.impl.mediation.h) target);
                return;
            case 22:
                com.applovin.impl.h6.f((com.applovin.impl.h6) target);
                return;
            case 23:
                yads.ha5.a((yads.ha5) target);
                return;
            case 24:
                yads.i75.b((AdEvent) target);
                return;
            case 25:
                yads.ig5.a((yads.ig5) target);
                return;
            case 26:
                com.applovin.impl.j5.b((com.applovin.impl.j5) target);
                return;
            case 27:
                // A positive delay schedules a DelayedCall with code 12 through starter.e, while
                // zero or a negative delay calls starter.a() directly on this thread; for example,
                // 500 is scheduled and 0 runs at once.
                dramerex.ju2 delayedStart = (dramerex.ju2) target;
                dramerex.rw3 starter = (dramerex.rw3) delayedStart.a.get();
                long delay = delayedStart.e;
                if (delay > 0) {
                    starter.e.a(new DelayedCall(starter, 12), delay);
                    return;
                } else {
                    starter.a();
                    return;
                }
            case 28:
                com.applovin.impl.k6.g((com.applovin.impl.k6) target);
                return;
            // Reached by code 29 and by any code without its own case.
            default:
                com.applovin.impl.l6.p((com.applovin.impl.l6) target);
                return;
        }
    }
}
