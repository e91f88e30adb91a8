package unnamed

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import android.widget.ListView
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock

// The types ActionTask's kinds work on, with the members it uses. Most are pieces of bundled
// libraries whose real classes can't be reached from here (package-private, private or
// Kotlin-internal members, or not served); the rest are the app's holders of one kind.

/** Kind 0: weakly held values; the collector's queue e hands each cleared reference to o. */
class mf3 {
    @JvmField val e = ReferenceQueue<Any>()

    /** Lets go of a reference whose value was collected. */
    fun o(reference: i4) {
        reference.clear()
    }
}

class i4(value: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(value, queue)

/** Kind 4: a load to report; c the RewardCallback to tell, d the RewardedAdLoader2 that loaded. */
class n7(@JvmField val c: Any?, @JvmField val d: Any?)

/**
 * Kind 9: scrolls the list r while a drag holds near an edge of d. p is set while scrolling runs,
 * n until the first frame has set the ramp's times, o until the touch in progress was cancelled.
 */
class t22(@JvmField val d: View, @JvmField val r: ListView) {
    @JvmField val b = Ramp()
    @JvmField var p = false
    @JvmField var n = false
    @JvmField var o = false

    /** Whether there is anything to scroll: the ramp has a direction and the list can go that way. */
    fun e(): Boolean = b.d != 0f && r.canScrollList(if (b.d > 0f) 1 else -1)

    /**
     * The speed ramp of a scroll: d pixels per millisecond at full speed, e the start time, f the
     * time of the last step, g the stop time (-1 while running), h the value it stopped at and i
     * the milliseconds it takes to run down after the stop.
     */
    class Ramp {
        @JvmField var d = 0f
        @JvmField var e = 0L
        @JvmField var f = 0L
        @JvmField var g = -1L
        @JvmField var h = 0f
        @JvmField var i = 500
        @JvmField var rampUp = 500

        /** The ramp's value at time now: rising to 0.5 after the start, then from the stop on to 1. */
        fun a(now: Long): Float = when {
            now < e -> 0f
            g < 0 || now < g -> 0.5f * ((now - e) / rampUp.toFloat()).coerceIn(0f, 1f)
            else -> (1f - h) + h * ((now - g) / i.toFloat()).coerceIn(0f, 1f)
        }
    }
}

/** Kind 9: fails a scroll step that came before the start. */
object tx4 {
    @JvmStatic
    fun f(message: String): Nothing = throw IllegalStateException(message)
}

/** Kind 12: e is the panel to show. */
class ht(@JvmField val e: Any?)

/** Kind 14: c is the bottom sheet's behavior. */
class lq6(@JvmField val c: Any?)

/**
 * Kind 15: realtime config updates. k gets the installation id and token a stream needs, q keeps
 * when the backoff ends, h runs the work; b is set while a stream is being opened or is open.
 */
class g90(@JvmField val h: Executor, @JvmField val k: Any, @JvmField val q: Metadata) {
    @JvmField var b = false

    /** Whether a stream may be opened now: none is open or opening. */
    fun a(): Boolean = !b

    /** Gives up the current attempt, so the next run after the backoff opens a new stream. */
    fun h() {
        b = false
    }

    class Metadata {
        @JvmField var backoff = Backoff(Date(0L))

        fun c(): Backoff = backoff
    }

    /** b is the time the backoff ends. */
    class Backoff(@JvmField val b: Date)
}

/** Kind 15: gets what a stream needs; d the installation id, c its auth token. */
interface s71 {
    fun d(): Task<*>
    fun c(): Task<*>
}

/** Kind 15: once the id (b) and token (c) are both in, their pair, or the first failure. */
class hd(@JvmField val a: g90, @JvmField val b: Task<*>, @JvmField val c: Task<*>, @JvmField val d: Int) :
    Continuation<List<Task<*>>, Task<Pair<Any?, Any?>>> {
    override fun then(task: Task<List<Task<*>>>): Task<Pair<Any?, Any?>> =
        if (b.isSuccessful && c.isSuccessful) Tasks.forResult(Pair(b.result, c.result))
        else Tasks.forException(b.exception ?: c.exception ?: CancellationException())
}

/** Kind 15: ends an attempt; when c failed, the client b gives it up so a later run retries. */
class xp4(@JvmField val a: Int, @JvmField val b: g90, @JvmField val c: Task<*>) : Continuation<List<Task<*>>, Any?> {
    override fun then(task: Task<List<Task<*>>>): Any? {
        if (!c.isSuccessful) b.h()
        return null
    }
}

/** Kind 17: a view whose tint m is worked out from its drawable state when that changes. */
open class os0(context: Context) : View(context) {
    @JvmField var m: ColorStateList? = null

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
    }
}

/** Kind 19: the result of an export; request is the ExportRequest it answers. */
class ExportResult(@JvmField val request: Any?)

/** Kind 19: an export of task to outputFile, started by controller. */
class ExportRequest(@JvmField val controller: Any?, @JvmField val task: Any?, @JvmField val outputFile: Any?)

/** Kind 19: runs exports; listeners is the ListenerHub whose delegate shows them. */
class ExportController(@JvmField val listeners: Any?)

/** Kind 19: a piece of work whose output can be exported. */
open class ExportTask

/** Kind 19: the dialog an export runs under; cancelled once the user gave it up or it closed. */
open class ExportDialog(context: Context) : Dialog(context) {
    @JvmField var cancelled = false
    @JvmField var listener: Listener? = null

    interface Listener {
        fun onExported(task: ExportTask, file: File)
    }

    /** Lets go of the listener, so it is told at most once. */
    open fun release() {
        listener = null
    }

    /** Later results are dropped once the dialog has closed. */
    open fun onClosed() {
        cancelled = true
    }
}

/** Kind 11: a callback of the start; owner holds the activity that started. */
class ActivityCallback(@JvmField val owner: Owner) {
    class Owner(@JvmField val activity: Any?)
}

/** Kind 21: I is a pending action; f runs it once. */
class ic1 {
    @JvmField var I: Runnable? = null

    fun f() {
        val action = I
        I = null
        action?.run()
    }
}

/** Kind 22: z turns a mode on or off. */
class xc1 {
    @JvmField var enabled = false

    fun z(enabled: Boolean) {
        this.enabled = enabled
    }
}

/**
 * Kind 23: table invalidation of a Room database. a is the database, f is set when a refresh is
 * pending, h clears the marks of the modification log, k holds the observers.
 */
class es1(@JvmField val a: Database) {
    @JvmField val f = AtomicBoolean(false)
    @JvmField var h: SupportSQLiteStatement? = null
    @JvmField val k = LinkedHashMap<Any, cs1>()

    /** Whether the log can be read: the database is open. */
    fun b(): Boolean = a.isOpen

    abstract class Database : RoomDatabase() {
        /** Held while the log is read, so the database doesn't close under the reader. */
        private val closeReadWriteLock = ReentrantReadWriteLock()

        @JvmField val closeLock: Lock = closeReadWriteLock.readLock()

        /** Waits for readers of the log to finish before closing. */
        override fun close() {
            closeReadWriteLock.writeLock().lock()
            try {
                super.close()
            } finally {
                closeReadWriteLock.writeLock().unlock()
            }
        }
    }
}

/** Kind 23: an observer of the tables tableIds; a tells it which of them were invalidated. */
class cs1(@JvmField val tableIds: IntArray, private val observer: (Set<Int>) -> Unit) {
    fun a(invalidated: Set<Int>) {
        val mine = tableIds.filter { it in invalidated }.toSet()
        if (mine.isNotEmpty()) observer(mine)
    }
}

/** Kind 24: a connection; p waits to be opened, m is being opened, d runs a named step. */
class ot1 {
    @JvmField var m: Any? = null
    @JvmField var p: Any? = null

    fun d(step: Runnable, name: String) {
        try {
            step.run()
        } catch (e: RuntimeException) {
            Log.e("ot1", "$name failed", e)
        }
    }
}

/** Kind 24: the open step of a's connection; runs b while a connection is being opened. */
class et1(@JvmField val a: ot1, @JvmField val b: Runnable, @JvmField val c: Int) : Runnable {
    override fun run() {
        if (a.m != null) b.run()
    }
}

/** Kind 24: marks a's connection being opened as open. */
class ft1(@JvmField val a: ot1, @JvmField val b: Int) : Runnable {
    override fun run() {
        a.m = null
    }
}

/** Kind 26: a value set on the main thread; f holds the posted one (k when none), a guards f. */
open class j32 {
    @JvmField val a = Any()
    @Volatile @JvmField var f: Any? = k
    @JvmField var value: Any? = null

    open fun j(value: Any?) {
        this.value = value
    }

    companion object {
        @JvmField val k = Any()
    }
}

/** Kind 27: f runs the action. */
class u32(private val action: Runnable) {
    fun f() = action.run()
}

/** Kind 28: a() the shared error reporter; b records an error in the log. */
class i71 private constructor() {
    fun b(error: Throwable) {
        Log.e("i71", "Recorded error", error)
    }

    companion object {
        private val instance = i71()

        @JvmStatic
        fun a(): i71 = instance
    }
}

/** Kind 28: where an error report came from. */
class u80

/** The last kind: b.y is the view to make opaque again. */
class ve2(@JvmField val b: Holder) {
    class Holder(@JvmField val y: View)
}
