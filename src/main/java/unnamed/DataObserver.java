/*
 * A ContentObserver with three behaviours chosen by the constructor used. Kind 0 requeries a
 * cursor owner's open cursor, kind 1 raises a shared AtomicBoolean flag, and kind 2 clears a
 * pending value and runs a callback under a lock. Only kind 0 is given a Handler, so its changes
 * are posted to the constructing thread. The other kinds pass null and run onChange on the thread
 * that delivers the notification.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DataObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    @Override
    public boolean deliverSelfNotifications() {
        // Kind 0 also accepts notifications flagged as self-changes; the other kinds keep
        // ContentObserver's default.
        switch (kind) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    public DataObserver(final CursorOwner host) {
        // new Handler() binds to the constructing thread's Looper, so this constructor must run on
        // a thread that has one.
        super(new Handler());
        this.kind = 0;
        this.target = host;
    }

    @Override
    public final void onChange(final boolean selfChange) {
        switch (kind) {
            case 0: {
                CursorHolder holder = (CursorOwner)target;
                // Requery runs only while the holder is active and its current cursor exists and
                // is open. The result of requery is stored in holder.cursor.
                if (holder.active) {
                    Cursor cursor = holder.currentCursor;
                    if (cursor != null && !cursor.isClosed()) {
                        holder.cursor = holder.currentCursor.requery();
                    }
                }
                return;
            }
            case 1: {
                FlagHolder flagHolder = (FlagHolder)target;
                ((AtomicBoolean) flagHolder.changed).set(true);
                return;
            }
            default: {
                ObserverHolder observer = (ObserverHolder)target;
                // Clearing pending and running the callback share observer.lock, so other code
                // holding that lock never sees one step without the other.
                synchronized (observer.lock) {
                    observer.pending = null;
                    Runnable run = observer.callback;
                    run.run();
                }

                synchronized (observer) {
                    Iterator itor = observer.listeners.iterator();
                    if (itor.hasNext()) {
                        if (itor.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }

                return;
            }
        }
    }

    public DataObserver(final ObserverHolder callback) {
        super(null);

        this.kind = 2;
        this.target = callback;
    }

    public DataObserver(final FlagHolder flag) {
        super(null);

        this.kind = 1;
        // A null flag holder is rejected here rather than on the first change notification.
        this.target = Objects.requireNonNull(flag);

    }
}
