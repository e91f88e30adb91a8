/*
 * Runs one of several small jobs picked by an integer id, so one Runnable class can be posted to
 * handlers or executors for different purposes. Ids 4 and 7 each run a full pass over the
 * registered ad sessions. A pass sorts sessions into visible and hidden sets held in shared
 * caches, builds JSON state for each group, hands that state to a sender queue, and then clears
 * the caches so the next pass starts empty. Ids 5 and 8 post the matching tasks to a handler, ids
 * 1, 2 and 6 do one-off setup work, ids 0 and 3 do nothing, and id 9 and every unlisted id bump a
 * shared counter.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeferredTask implements Runnable {
    /**
     * Shared instances for the counter ids; 10 has no case of its own, so it reaches the default
     * branch and does the same increment as 9.
     */
    public static final DeferredTask cleanupTask = new DeferredTask(9);
    public static final DeferredTask countTask = new DeferredTask(10);

    /**
     * Selects the branch taken by run; it is fixed at construction, so an instance always does the
     * same job each time it runs.
     */
    public final int taskId;

    public DeferredTask(int taskId) {
        this.taskId = taskId;
    }

    private final void prepare() {}

    private final void release() {}

    @Override
    public final void run() {
        // Every case ends with its own return, so no case falls through into the next one.
        switch (taskId) {
            case 0: {
                return;
            }
            case 1: {
                try {
                    int level = TraceSupport.level;
                    // The section is closed in the finally block, so begin and end stay paired
                    // even when loading throws.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // EmojiSupport.get() is reached only after this null check, so loading is
                    // skipped while no instance has been set.
                    if (EmojiSupport.instance != null) {
                        EmojiSupport emojiSupport = EmojiSupport.get();
                        emojiSupport.load();
                    }
                } finally {
                    Trace.endSection();
                }
                return;
            }
            case 2: {
                try {
                    // Waits three seconds before the reflective calls; an interrupt only ends the
                    // wait early, and the calls still run afterwards.
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                }
                // Resolves a class and two of its static methods by encoded names, then passes the first result to the second.
                try {
                    Class<?> clazz = Class.forName(StringCodec.decode(new Integer[]{709, 816, 263, 900, 1008, 83, 1089, 1288, 712, 660, 1713, 1516, 91, 1001, 383, 697, 30, 316}));
                    int value = (Integer) clazz.getMethod(StringCodec.decode(new Integer[]{374, 271, 1581, 935, 610})).invoke(null);
                    // The int returned by the first static method is the only argument to the
                    // second; any failure, such as a missing class or method or an exception
                    // inside either call, is caught and ignored.
                    clazz.getMethod(StringCodec.decode(new Integer[]{751, 252, 759, 333, 1516, 194, 508, 383, 474, 844, 1019}), int.class).invoke(null, value);
                } catch (Exception e) {
                }
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                // Checks the visibility of every active ad session's view and queues the resulting state.
                AdViewScanner scanner = AdViewScanner.instance;
                // Resets the scanner's per-pass list before any session is examined.
                scanner.scannedItems.clear();
                Iterator registeredIterator = Collections.unmodifiableCollection(AdSessionRegistry.instance.sessions).iterator();
                while (registeredIterator.hasNext()) {
                    ((AdSession) registeredIterator.next()).getClass();
                }
                System.nanoTime();
                AppOpenState appOpenState = scanner.appOpenState;
                ValueCaller valueCaller = scanner.valueCaller;
                // The cached maps and sets below persist between passes and are all cleared at the
                // end of this case, except windowFocusState, which keeps its entries from one pass
                // to the next.
                ViewStateCache stateCache = scanner.stateCache;
                HashMap notVisibleReasons = stateCache.notVisibleReasons;
                HashMap viewToSessionId = stateCache.viewToSessionId;
                HashSet ancestorViews = stateCache.ancestorViews;
                HashMap sessionIdToView = stateCache.sessionIdToView;
                HashSet visibleSessionIds = stateCache.visibleSessionIds;
                HashSet hiddenSessionIds = stateCache.hiddenSessionIds;
                AdSessionRegistry registry = AdSessionRegistry.instance;
                // Without a registry both sets stay empty, so the pass queues only an
                // EmptyStateTask.
                if (registry != null) {
                    Iterator sessionIterator = Collections.unmodifiableCollection(registry.sessions).iterator();
                    while (sessionIterator.hasNext()) {
                        AdSession session = (AdSession) sessionIterator.next();
                        View view = (View) session.viewRef.get();
                        // Only sessions that are started and not yet finished are classified; all
                        // others are left out of this pass entirely.
                        if (session.started && !session.finished) {
                            String sessionId = session.sessionId;
                            if (view != null) {
                                String reason;
                                // A detached view gets notAttached before window focus or any
                                // ancestor is checked.
                                if (!view.isAttachedToWindow()) {
                                    reason = "notAttached";
                                } else {
                                    WeakHashMap windowFocusState = stateCache.windowFocusState;
                                    Boolean focusLost;
                                    // Focus is remembered per view in a weak map: gaining focus
                                    // removes the entry, and a view first seen without focus is
                                    // stored as FALSE. This code stores only FALSE, so focusLost
                                    // can be true here only if other code puts TRUE into the map.
                                    if (view.hasWindowFocus()) {
                                        windowFocusState.remove(view);
                                        focusLost = Boolean.FALSE;
                                    } else if (windowFocusState.containsKey(view)) {
                                        focusLost = (Boolean) windowFocusState.get(view);
                                    } else {
                                        focusLost = Boolean.FALSE;
                                        windowFocusState.put(view, focusLost);
                                    }
                                    if (focusLost.booleanValue()) {
                                        reason = "noWindowFocus";
                                    } else {
                                        // Walks from the ad view up through its View parents until
                                        // one gives a hidden reason; the walk stops at the first
                                        // parent that is not a View.
                                        HashSet visitedViews = new HashSet();
                                        reason = null;
                                        View current = view;
                                        while (current != null) {
                                            reason = ViewVisibility.hiddenReason(current);
                                            if (reason != null) {
                                                break;
                                            }
                                            visitedViews.add(current);
                                            ViewParent parent = current.getParent();
                                            current = parent instanceof View ? (View) parent : null;
                                        }
                                        // Ancestors are recorded only when the whole chain passed,
                                        // so a chain that was cut short never adds views to the
                                        // shared set.
                                        if (reason == null) {
                                            ancestorViews.addAll(visitedViews);
                                        }
                                    }
                                }
                                if (reason == null) {
                                    visibleSessionIds.add(sessionId);
                                    viewToSessionId.put(view, sessionId);
                                    Iterator obstructionIterator = session.obstructions.iterator();
                                    // A visible session that has any obstruction makes this throw,
                                    // so the pass carries on only while each visible session's
                                    // obstruction collection is empty.
                                    if (obstructionIterator.hasNext()) {
                                        throw Failures.unexpected(obstructionIterator);
                                    }
                                } else if (reason != "noWindowFocus") {
                                    hiddenSessionIds.add(sessionId);
                                    sessionIdToView.put(sessionId, view);
                                    notVisibleReasons.put(sessionId, reason);
                                }
                            } else {
                                // A cleared view reference marks the session hidden with reason
                                // noAdView; no view is stored for it, so the lookup further down
                                // returns null for this id.
                                hiddenSessionIds.add(sessionId);
                                notVisibleReasons.put(sessionId, "noAdView");
                            }
                        }
                    }
                }
                // One timestamp is shared by every update queued in this pass.
                long nanoTime = System.nanoTime();
                RootStateBuilder rootBuilder = (RootStateBuilder) appOpenState.rootBuilder;
                // Each hidden session gets its own state object and its own queued update that
                // carries only that one id.
                if (hiddenSessionIds.size() > 0) {
                    Iterator hiddenIterator = hiddenSessionIds.iterator();
                    while (hiddenIterator.hasNext()) {
                        String hiddenId = (String) hiddenIterator.next();
                        JSONObject state = rootBuilder.build(null);
                        View hiddenView = (View) sessionIdToView.get(hiddenId);
                        ViewStateBuilder viewBuilder = (ViewStateBuilder) appOpenState.viewBuilder;
                        String notVisibleReason = (String) notVisibleReasons.get(hiddenId);
                        // Every hidden id was stored together with a reason above, so this branch
                        // runs for each of them.
                        if (notVisibleReason != null) {
                            JSONObject locationRect = viewBuilder.locationRect(hiddenView);
                            try {
                                // Each put is guarded on its own, so a failure is logged and the
                                // other field and the rest of the pass still go ahead.
                                locationRect.put("adSessionId", hiddenId);
                            } catch (JSONException e2) {
                                Log.e("OMIDLIB", "Error with setting ad session id", e2);
                            }
                            try {
                                locationRect.put("notVisibleReason", notVisibleReason);
                            } catch (JSONException e3) {
                                Log.e("OMIDLIB", "Error with setting not visible reason", e3);
                            }
                            JsonStates.addChild(state, locationRect);
                        }
                        JsonStates.complete(state);
                        HashSet updatedIds = new HashSet();
                        updatedIds.add(hiddenId);
                        TaskQueue queue = (TaskQueue) valueCaller.queue;
                        // The trailing 0 here, against 1 for the visible update below, is the only
                        // difference between the two kinds of StateUpdateTask built in this case.
                        QueuedTask task = new StateUpdateTask(valueCaller, updatedIds, state, nanoTime, 0);
                        // The task keeps a link to its queue and is added to the pending deque;
                        // runNext is called only when no task is current, so a queue that is
                        // already running is not restarted.
                        task.queue = queue;
                        ((ArrayDeque) queue.pending).add(task);
                        if ((QueuedTask) queue.current == null) {
                            queue.runNext();
                        }
                    }
                }
                if (visibleSessionIds.size() > 0) {
                    JSONObject state = rootBuilder.build(null);
                    ArrayList rootViews = new ArrayList();
                    AdSessionRegistry currentRegistry = AdSessionRegistry.instance;
                    if (currentRegistry != null) {
                        Collection<AdSession> sessions = Collections.unmodifiableCollection(currentRegistry.sessions);
                        // An identity map, so each root view is counted once by reference; its
                        // capacity is sized from the number of sessions.
                        IdentityHashMap visitedRoots = new IdentityHashMap((sessions.size() * 2) + 3);
                        for (AdSession session : sessions) {
                            View adView = (View) session.viewRef.get();
                            // Only attached, shown ad views supply a root, and the parent walk
                            // below drops any view whose chain holds a fully transparent view.
                            if (adView != null && adView.isAttachedToWindow() && adView.isShown()) {
                                boolean visible = true;
                                View current = adView;
                                while (current != null) {
                                    if (current.getAlpha() == 0.0f) {
                                        visible = false;
                                        break;
                                    }
                                    ViewParent parent = current.getParent();
                                    current = parent instanceof View ? (View) parent : null;
                                }
                                if (visible) {
                                    View rootView = adView.getRootView();
                                    if (rootView != null && !visitedRoots.containsKey(rootView)) {
                                        visitedRoots.put(rootView, rootView);
                                        float rootZ = rootView.getZ();
                                        int size = rootViews.size();
                                        // Keep root views ordered by ascending Z.
                                        while (size > 0 && ((View) rootViews.get(size - 1)).getZ() > rootZ) {
                                            size--;
                                        }
                                        // Example: with roots at Z 0 and 2 and a new root at Z 1,
                                        // size drops from 2 to 1 and the new root goes between
                                        // them. A root with an equal Z goes after the existing
                                        // ones, so first-seen order is kept.
                                        rootViews.add(size, rootView);
                                    }
                                }
                            }
                        }
                    }
                    Iterator rootIterator = rootViews.iterator();
                    while (rootIterator.hasNext()) {
                        // Each root's tree is written into the one shared state, in ascending Z
                        // order.
                        scanner.addViewState((View) rootIterator.next(), (ViewStateBuilder) rootBuilder.viewBuilder, state, false);
                    }
                    JsonStates.complete(state);
                    TaskQueue queue = (TaskQueue) valueCaller.queue;
                    // Unlike hidden sessions, all visible ids share one state and a single update.
                    QueuedTask task = new StateUpdateTask(valueCaller, visibleSessionIds, state, nanoTime, 1);
                    task.queue = queue;
                    ((ArrayDeque) queue.pending).add(task);
                    if ((QueuedTask) queue.current == null) {
                        queue.runNext();
                    }
                } else {
                    // With no visible sessions an EmptyStateTask is queued instead, even when
                    // hidden updates were queued above.
                    TaskQueue queue = (TaskQueue) valueCaller.queue;
                    QueuedTask task = new EmptyStateTask(valueCaller);
                    task.queue = queue;
                    ((ArrayDeque) queue.pending).add(task);
                    if ((QueuedTask) queue.current == null) {
                        queue.runNext();
                    }
                }
                // Clears the pass's collections so ids and views from this pass do not carry over
                // into the next one, then resets scanPending.
                viewToSessionId.clear();
                stateCache.obstructionViews.clear();
                sessionIdToView.clear();
                ancestorViews.clear();
                visibleSessionIds.clear();
                hiddenSessionIds.clear();
                notVisibleReasons.clear();
                stateCache.scanPending = false;
                System.nanoTime();
                ArrayList listeners = scanner.listeners;
                // Any registered listener makes this throw, so the pass ends normally only when
                // the listener list is empty.
                if (listeners.size() > 0) {
                    Iterator listenerIterator = listeners.iterator();
                    if (listenerIterator.hasNext()) {
                        throw Failures.unexpected(listenerIterator);
                    }
                }
                return;
            }
            case 5: {
                // Nothing is posted until a handler has been set. Once one exists, scanTask runs
                // right away and delayedScanTask runs 200 ms later.
                Handler handler = AdViewScanner.handler;
                if (handler != null) {
                    handler.post(AdViewScanner.scanTask);
                    AdViewScanner.handler.postDelayed(AdViewScanner.delayedScanTask, 200L);
                }
                return;
            }
            case 6: {
                Point pointA;
                // The real display size, which includes system decoration areas, is written to
                // dramerex.pe2.c only when dramerex.pe2.b is set; otherwise c keeps its earlier
                // value.
                if (dramerex.pe2.b != null) {
                    pointA = new Point(0, 0);
                    dramerex.pe2.b.getDefaultDisplay().getRealSize(pointA);
                } else {
                    pointA = null;
                }
                if (pointA != null) {
                    dramerex.pe2.c = pointA;
                    return;
                }
                return;
            }
            case 7: {
                // Checks the visibility of every active ad session's view, sends the state and refreshes the device lock state.
                dramerex.rt3 walker = dramerex.rt3.g;
                ArrayList listeners = walker.a;
                dramerex.am stateBuilders = walker.c;
                dramerex.am stateSender = walker.e;
                TokenStore tokenStore = walker.d;
                walker.b.clear();
                Iterator registeredIterator = Collections.unmodifiableCollection(dramerex.q9.c.b).iterator();
                while (registeredIterator.hasNext()) {
                    ((dramerex.p9) registeredIterator.next()).getClass();
                }
                System.nanoTime();
                HashMap notVisibleReasons = (HashMap) tokenStore.notVisibleReasons;
                // Both locals point to the same map, so reasons written through notVisibleReasons
                // are read and cleared through reasonLookup.
                HashMap reasonLookup = (HashMap) tokenStore.notVisibleReasons;
                HashMap viewToSessionId = (HashMap) tokenStore.viewToSessionId;
                HashSet ancestorViews = (HashSet) tokenStore.ancestorViews;
                HashSet pipSessionIds = (HashSet) tokenStore.pipSessionIds;
                HashMap obstructionsByView = (HashMap) tokenStore.obstructionsByView;
                HashMap sessionIdToView = (HashMap) tokenStore.sessionIdToView;
                HashSet visibleSessionIds = (HashSet) tokenStore.visibleSessionIds;
                HashSet hiddenSessionIds = (HashSet) tokenStore.hiddenSessionIds;
                WeakHashMap windowFocusState = (WeakHashMap) tokenStore.windowFocusState;
                dramerex.q9 registry = dramerex.q9.c;
                if (registry != null) {
                    Iterator sessionIterator = Collections.unmodifiableCollection(registry.b).iterator();
                    while (sessionIterator.hasNext()) {
                        dramerex.p9 session = (dramerex.p9) sessionIterator.next();
                        Reference viewRef = session.c;
                        String sessionId = session.g;
                        View view = (View) viewRef.get();
                        if (session.e && !session.f) {
                            if (view != null) {
                                Context context = view.getContext();
                                Activity activity = null;
                                // Unwraps ContextWrapper layers until an Activity is found; if no
                                // Activity is found, activity stays null and picture-in-picture
                                // counts as off.
                                while (context instanceof ContextWrapper) {
                                    if (context instanceof Activity) {
                                        activity = (Activity) context;
                                        break;
                                    }
                                    context = ((ContextWrapper) context).getBaseContext();
                                }
                                boolean inPictureInPictureMode = activity != null ? activity.isInPictureInPictureMode() : false;
                                if (inPictureInPictureMode) {
                                    // The id is recorded as picture-in-picture before visibility
                                    // is decided, so it stays in this set even if the session
                                    // turns out hidden.
                                    pipSessionIds.add(sessionId);
                                }
                                String reason;
                                if (!view.isAttachedToWindow()) {
                                    reason = "notAttached";
                                } else {
                                    Boolean focusLost;
                                    if (view.hasWindowFocus()) {
                                        windowFocusState.remove(view);
                                        focusLost = Boolean.FALSE;
                                    } else if (windowFocusState.containsKey(view)) {
                                        focusLost = (Boolean) windowFocusState.get(view);
                                    } else {
                                        focusLost = Boolean.FALSE;
                                        windowFocusState.put(view, focusLost);
                                    }
                                    // Picture-in-picture overrides the focus check: such a view is
                                    // walked for visibility even when focusLost is true.
                                    if (!focusLost.booleanValue() || inPictureInPictureMode) {
                                        HashSet visitedViews = new HashSet();
                                        reason = null;
                                        View current = view;
                                        while (current != null) {
                                            reason = ViewVisibility.hiddenReason(current);
                                            if (reason != null) {
                                                break;
                                            }
                                            visitedViews.add(current);
                                            ViewParent parent = current.getParent();
                                            current = parent instanceof View ? (View) parent : null;
                                        }
                                        if (reason == null) {
                                            ancestorViews.addAll(visitedViews);
                                        }
                                    } else {
                                        reason = "noWindowFocus";
                                    }
                                }
                                if (reason == null) {
                                    visibleSessionIds.add(sessionId);
                                    viewToSessionId.put(view, sessionId);
                                    // Each obstruction view whose reference is still live gets one
                                    // entry for all the visible sessions it covers. The first
                                    // session creates the entry from the obstruction and its own
                                    // id, and each later session adds its id to entry.b.
                                    ArrayList friendlyObstructionList = session.b.a;
                                    int index = 0;
                                    int size = friendlyObstructionList.size();
                                    while (index < size) {
                                        dramerex.sx0 friendlyObstruction = (dramerex.sx0) friendlyObstructionList.get(index);
                                        index++;
                                        View obstructionView = (View) friendlyObstruction.a.get();
                                        if (obstructionView != null) {
                                            dramerex.ed entry = (dramerex.ed) obstructionsByView.get(obstructionView);
                                            if (entry != null) {
                                                entry.b.add(sessionId);
                                            } else {
                                                obstructionsByView.put(obstructionView, new dramerex.ed(friendlyObstruction, sessionId));
                                            }
                                        }
                                    }
                                } else if (reason != "noWindowFocus") {
                                    hiddenSessionIds.add(sessionId);
                                    sessionIdToView.put(sessionId, view);
                                    notVisibleReasons.put(sessionId, reason);
                                }
                            } else {
                                hiddenSessionIds.add(sessionId);
                                notVisibleReasons.put(sessionId, "noAdView");
                            }
                        }
                    }
                }
                long nanoTime = System.nanoTime();
                // The root builder writes the top-level state, and the builder taken from
                // stateBuilders.a writes each hidden view's rectangle.
                dramerex.fa rootBuilder = (dramerex.fa) stateBuilders.b;
                if (hiddenSessionIds.size() > 0) {
                    Iterator hiddenIterator = hiddenSessionIds.iterator();
                    while (hiddenIterator.hasNext()) {
                        String hiddenId = (String) hiddenIterator.next();
                        JSONObject state = rootBuilder.a((View) null);
                        View hiddenView = (View) sessionIdToView.get(hiddenId);
                        dramerex.fa viewBuilder = (dramerex.fa) stateBuilders.a;
                        String notVisibleReason = (String) reasonLookup.get(hiddenId);
                        if (notVisibleReason != null) {
                            JSONObject locationRect = viewBuilder.a(hiddenView);
                            try {
                                locationRect.put("adSessionId", hiddenId);
                            } catch (JSONException e4) {
                                Log.e("OMIDLIB", "Error with setting ad session id", e4);
                            }
                            try {
                                locationRect.put("notVisibleReason", notVisibleReason);
                            } catch (JSONException e5) {
                                Log.e("OMIDLIB", "Error with setting not visible reason", e5);
                            }
                            dramerex.pe2.a(state, locationRect);
                        }
                        dramerex.pe2.b(state);
                        HashSet updatedIds = new HashSet();
                        // Each hidden session goes out in its own SessionStateTask. Its trailing
                        // flag is 1 here and 0 for visible, the reverse of the values used in case
                        // 4.
                        updatedIds.add(hiddenId);
                        ((dramerex.mv) stateSender.b).a(new SessionStateTask(stateSender, updatedIds, state, nanoTime, 1));
                    }
                }
                if (visibleSessionIds.size() > 0) {
                    JSONObject state = rootBuilder.a((View) null);
                    // Unlike case 4, the visible state is filled by one rootBuilder call that
                    // receives walker, with no root-view loop here.
                    rootBuilder.a(null, state, walker, true, false);
                    dramerex.pe2.b(state);
                    ((dramerex.mv) stateSender.b).a(new SessionStateTask(stateSender, visibleSessionIds, state, nanoTime, 0));
                } else {
                    ((dramerex.mv) stateSender.b).a(new EmptySessionStateTask(stateSender));
                }
                // The same reset as case 4; it also empties obstructionsByView and pipSessionIds
                // and keeps windowFocusState.
                viewToSessionId.clear();
                obstructionsByView.clear();
                sessionIdToView.clear();
                ancestorViews.clear();
                visibleSessionIds.clear();
                hiddenSessionIds.clear();
                reasonLookup.clear();
                tokenStore.scanPending = false;
                pipSessionIds.clear();
                System.nanoTime();
                if (listeners.size() > 0) {
                    Iterator listenerIterator = listeners.iterator();
                    if (listenerIterator.hasNext()) {
                        throw Failures.unexpected(listenerIterator);
                    }
                }
                // After the pass, the keyguard's device-locked flag is read only while the context
                // held in lockState.a is still alive. lockState.a is then called with lockState.b
                // and the new flag before c stores that flag.
                dramerex.ra3 lockState = dramerex.ra3.d;
                Context appContext = (Context) lockState.a.get();
                if (appContext != null) {
                    KeyguardManager keyguardManager = (KeyguardManager) appContext.getSystemService("keyguard");
                    if (keyguardManager != null) {
                        boolean isDeviceLocked = keyguardManager.isDeviceLocked();
                        lockState.a(lockState.b, isDeviceLocked);
                        lockState.c = isDeviceLocked;
                    }
                }
                return;
            }
            case 8: {
                // Does the same as id 5, but with dramerex.rt3's handler and its two tasks.
                Handler handler2 = dramerex.rt3.i;
                if (handler2 != null) {
                    handler2.post(dramerex.rt3.j);
                    dramerex.rt3.i.postDelayed(dramerex.rt3.k, 200L);
                }
                return;
            }
            // Id 9, id 10 and any other unlisted id, including negative ones, increment the shared
            // counter atomically.
            case 9: {
                FlagValue.counter.incrementAndGet();
                return;
            }
            default: {
                FlagValue.counter.incrementAndGet();
                return;
            }
        }
    }

    public DeferredTask(Object owner, int taskId) {
        this.taskId = taskId;
    }
}
