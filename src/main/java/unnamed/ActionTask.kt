/*
 * Runs one of many small jobs as a Runnable, choosing the job by kind and casting payload to the
 * type that job needs, so a wrong pairing fails with a ClassCastException when run. The jobs
 * include ad loader callbacks, dialog dismissal, purchase handling, a RecyclerView auto-scroll
 * step, a fast scroller hide animation and a database invalidation pass. Kind 9 reposts itself on
 * every animation frame until it stops. Kind 23 reads changed table ids through
 * fetchInvalidatedTableIds and then hands them to notifyObservers.
 */
package unnamed

import android.app.Application
import android.content.DialogInterface
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.FastScrollerAccess
import androidx.sqlite.db.SimpleSQLiteQuery
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mobile.bizo.ads.AdsWindowActivity
import com.mobile.bizo.common.AppLibraryActivity
import com.mobile.bizo.videolibrary.BaseActivity
import com.mobile.bizo.videolibrary.EditorCleanService
import java.io.File
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.Date

/**
 * kind is fixed at construction, and any value outside 0 to 28 falls to the last branch, which
 * expects a ve2 payload.
 */
class ActionTask(val payload: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val animator = payload as mf3
                // Blocks on the reference queue for good, handing each dequeued reference to o; an
                // interrupt is restored and ends the loop.
                while (true) {
                    try {
                        animator.o((animator.e as ReferenceQueue<*>).remove() as i4)
                    } catch (_: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            // Clears the pending result, marks the dispatcher idle and counts one more retry
            // before dispatching again.
            1 -> {
                val it = (payload as DownloadCallback).delegate as AdResultDispatcher
                it.result = null
                it.pending = false
                it.retryCount++
                it.dispatch()
            }
            2 -> (payload as AdLoader).loadAd()
            // The loader is held weakly, so if it has already been collected nothing happens.
            3 -> {
                val reference = (payload as DelegateHolder).target as WeakReference<*>
                (reference.get() as RewardedAdLoader2?)?.let {
                    it.rewardedAd = null
                    it.loading = false
                    it.callback?.onLoadFailed(it)
                }
            }
            4 -> {
                val holder = payload as n7
                (holder.c as RewardCallback).onLoaded(holder.d as RewardedAdLoader2)
            }
            // Initializes the ads manager once; later runs see initialized set and skip it.
            5 -> {
                AdsWindowActivity.getAdsManager(payload as Application).also {
                    if (!it.initialized) { it.initialize(null) }
                }
            }
            6 -> (payload as DialogInterface).dismiss()
            // Editors are loaded before the loading flag is cleared, so updateLayout sees the
            // final state.
            7 -> {
                val activity = payload as AppLibraryActivity
                AppLibraryActivity.loadEditors(activity)
                AppLibraryActivity.setLoading(activity, false)
                activity.updateLayout()
            }
            8 -> {
                val delegate = (payload as DelegateHolder).target as AppOpenAdManager
                delegate.isLoading = false
                delegate.loadFailed = true
            }
            // One frame of auto-scroll: it runs only while holder.p is set, and it reposts itself
            // with postOnAnimation until it is stopped.
            9 -> {
                val holder = payload as t22
                val recyclerView = holder.d
                val smoothScroller = holder.b
                if (holder.p) {
                    // On the first frame after a start request, the start and last-frame times are
                    // both set to now, g is reset to -1 and h to 0.5.
                    if (holder.n) {
                        holder.n = false
                        val time = AnimationUtils.currentAnimationTimeMillis()
                        smoothScroller.e = time
                        smoothScroller.g = -1
                        smoothScroller.f = time
                        smoothScroller.h = 0.5f
                    }
                    // Stops when g has been set positive and more than i milliseconds have passed
                    // since g, or when holder.e() returns false.
                    if ((smoothScroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > smoothScroller.g + smoothScroller.i) || !holder.e()) {
                        holder.p = false
                    } else {
                        // A synthetic ACTION_CANCEL is sent once, so the list ends any touch
                        // gesture in progress before it is scrolled by code.
                        if (holder.o) {
                            holder.o = false
                            val uptime = SystemClock.uptimeMillis()
                            val event = MotionEvent.obtain(uptime, uptime, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                            recyclerView.onTouchEvent(event)
                            event.recycle()
                        }
                        // If f is still 0, start() was never called, and the message goes to tx4.f
                        // instead of scrolling.
                        if (smoothScroller.f != 0L) {
                            val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                            val acceleration = smoothScroller.a(currentAnimationTimeMillis)
                            // The factor -4a²+4a is 1 at a = 0.5 and 0 at a = 0 or 1. For example,
                            // with a = 0.5 and 16 ms since the last frame the delta is 16, and a =
                            // 0.25 gives 12; the delta is then multiplied by d. Moving f to now
                            // makes the next frame measure only its own elapsed time.
                            val delta = (-4.0f * acceleration * acceleration + 4.0f * acceleration) * (currentAnimationTimeMillis - smoothScroller.f)
                                    .also { smoothScroller.f = currentAnimationTimeMillis }
                            holder.r.scrollListBy((delta * smoothScroller.d).toInt())
                            recyclerView.postOnAnimation(this)
                        } else tx4.f("Cannot compute scroll delta before calling start()")
                    }
                }
            }
            // Ads start only when consent is not required or the stored gdprAccepted flag is true.
            10 -> (payload as BaseActivity).let {
                if (!ConsentManager.isConsentRequired(it) || AppLibraryActivity.getAppPreferences(it).getBoolean("gdprAccepted", false)) {
                    it.initAds()
                }
            }
            // launchState is set to 3 before launching, and launch runs only if the activity has
            // not launched yet.
            11 -> {
                BaseActivity.launchState = 3
                ((payload as ActivityCallback).owner.activity as BaseActivity).let {
                    if (!it.launched) it.launch()
                }
            }
            12 -> ((payload as ht).e as ViewGroup).visibility = View.VISIBLE
            13 -> {
                // The owned purchases are copied into a new HashMap before updatePurchases, and
                // then each purchase in the list goes to processPurchase with false.
                val holder = (payload as DelegateHolder).target as SubscriptionQuery
                holder.activity.updatePurchases(HashMap(holder.activity.ownedPurchases), holder.purchases as List<Purchase>)
                for (purchase in holder.purchases) holder.activity.processPurchase(purchase as Purchase, false)
            }
            // Only a behaviour in state 2 is moved to state 0; every other state is left as it is.
            14 -> ((payload as lq6).c as BottomSheetBehavior<*>).let {
                val state = it.state
                if (state == 2 && state != 0) {
                    it.state = 0
                }
            }
            // a() decides whether to fetch, and b is set in the same locked block, so the check
            // and the flag change happen together.
            15 -> (payload as g90).let {
                var shouldFetch: Boolean
                synchronized(it) {
                    shouldFetch = it.a()
                    if (shouldFetch) synchronized(it) { it.b = true }
                }
                if (shouldFetch) {
                    val l = it.q.c()
                    // When the current time is before l.b, h() runs instead of a fetch. Otherwise
                    // both fetcher tasks are awaited and passed to hd, and the combined task is
                    // handed to xp4 on it.h.
                    if (Date(System.currentTimeMillis()).before(l.b)) it.h()
                    else {
                        val fetcher = it.k as s71
                        val first = fetcher.d()
                        val second = fetcher.c()
                        val combined = Tasks.whenAllComplete(first, second)
                            .continueWithTask(it.h, hd(it, first, second, 2))
                        Tasks.whenAllComplete(combined).continueWith(it.h, xp4(7, it, combined))
                    }
                }
            }
            // onDismiss is called only while the fragment still has a dialog.
            16 -> (payload as DialogFragment).let { fragment -> fragment.dialog?.let { fragment.onDismiss(it) } }
            17 -> (payload as os0).let { it.m = null; it.drawableStateChanged() }
            // Runs under the runningPids lock, so releasing the job and clearing its saved pids
            // happen as one step against other holders of that lock.
            18 -> synchronized(FfmpegManager.runningPids) {
                (payload as EditorJob).let {
                    EditorCleanService.release(it.id)
                    FfmpegManager.clearSavedPids(it.id)
                }
            }
            19 -> ((payload as ExportResult).request as ExportRequest).let {
                val holder = it.controller as ExportController
                val task = it.task as ExportTask
                val outputFile = it.outputFile as File
                val dialog = (holder.listeners as ListenerHub).delegate as ExportDialog
                // A cancelled dialog gets no callback. Otherwise the listener is told first, and
                // then the dialog is released, dismissed and closed in that order.
                if (!dialog.cancelled) {
                    dialog.listener?.onExported(task, outputFile)
                    dialog.release()
                    dialog.dismiss()
                    dialog.onClosed()
                }
            }
            20 -> payload.let {
                val anim = FastScrollerAccess.showHideAnimator(it)
                // State 1 cancels the running animator and state 2 keeps it; any other state
                // returns without animating.
                when (FastScrollerAccess.animationState(it)) {
                    1 -> anim.cancel()
                    2 -> {}
                    else -> return
                }
                // Sets state 3 and animates from the current value down to 0 over 500 ms, so a
                // partly shown scroller fades from where it is.
                FastScrollerAccess.setAnimationState(it, 3); anim.setFloatValues(anim.animatedValue as Float, 0f)
                anim.duration = 500; anim.start()
            }
            21 -> (payload as ic1).let {
                if (it.I != null) it.f()
            }
            22 -> (payload as xc1).z(true)
            // Holds closeLock for the whole read and releases it in finally, even on the early
            // return.
            23 -> {
                val holder = payload as es1
                val lock = holder.a.closeLock
                lock.lock()
                var set: Set<Int>
                try {
                    // compareAndSet(true, false) lets only one run take a pending refresh. If
                    // holder.b() is false, the flag is already false or a transaction is open, the
                    // run returns without notifying anyone.
                    if (holder.b() && holder.f.compareAndSet(true, false) && !holder.a.inTransaction()) {
                        val database = holder.a.openHelper.writableDatabase
                        // The read runs in a non-exclusive transaction that is always ended in
                        // finally, and it is marked successful only when fetchInvalidatedTableIds
                        // returns normally.
                        database.beginTransactionNonExclusive()
                        try {
                            set = fetchInvalidatedTableIds()
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } else {
                        return
                    }
                } catch (e: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    set = emptySet()
                } catch (e: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    set = emptySet()
                } finally { lock.unlock() }
                // Observers are notified only after the lock has been released.
                notifyObservers(holder, set)
            }
            24 -> (payload as ot1).let {
                it.m = it.p
                it.p = null
                // p is moved into m and cleared before d is called with the label
                // fireOpenConnection.
                it.d(et1(it, ft1(it, 1), 2), "fireOpenConnection")
            }
            // The popup is shown only while its anchor view is attached to a window, which is when
            // windowToken is non-null.
            25 -> (payload as ListPopupWindow).let { if (it.anchorView?.windowToken != null) it.show() }
            26 -> (payload as j32).let {
                // Under lock a, the value in f is swapped for the sentinel j32.k, and j receives
                // the old value outside the lock.
                val value: Any?
                synchronized(it.a) { value = it.f; it.f = j32.k }
                it.j(value)
            }
            27 -> (payload as u32).f()
            // Any error raised while reporting the throwable is swallowed, so this branch never
            // throws.
            28 -> try { i71.a().b(payload as Throwable) } catch (_: Throwable) {}
            else -> (payload as ve2).b.y.alpha = 1.0f
        }
    }

    /**
     * An empty set skips the lock. Otherwise every value in es.k receives the same set while es.k
     * is locked.
     */
    private fun notifyObservers(es: es1, set: Set<Int>) {
        if (set.isNotEmpty()) synchronized(es.k) {
            for ((_, value) in es.k) {
                (value as cs1).a(set)
            }
        }
    }

    /**
     * Reads the ids in column 0 of rows flagged invalidated = 1, and duplicates collapse in the
     * set. An empty result returns an empty set and runs nothing else.
     */
    fun fetchInvalidatedTableIds(): Set<Int> {
        val holder = payload as es1
        val ng = mutableSetOf<Int>()
        holder.a.query(SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")).use {
            while (it.moveToNext()) {
                ng.add(it.getInt(0))
            }
        }

        val set: Set<Int> = ng
        // Statement h runs only when rows were found, and a null h fails before it runs.
        if (set.isNotEmpty()) {
            checkNotNull(holder.h)
            val statement = holder.h
            requireNotNull(statement)
            statement.executeUpdateDelete()
        }
        return set
    }

    /**
     * Ignores u and wraps the throwable as kind 28, which reports it and swallows any error from
     * that.
     */
    constructor(u: u80, c: Throwable) : this(c, 28)
}
