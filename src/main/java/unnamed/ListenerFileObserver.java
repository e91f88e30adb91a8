/*
 * Watches one path for the event mask 128, FileObserver.MOVED_TO, and passes the event's file name
 * to every Function1 registered in the listeners list.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.os.FileObserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerFileObserver extends FileObserver {
    public static final Object LOCK = new Object();
    public static final LinkedHashMap cache = new LinkedHashMap();
    /**
     * The list is copy-on-write, so onEvent can iterate over it while other threads add or remove
     * listeners without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    @Override // android.os.FileObserver
    public final void onEvent(int i, String str) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((Function1) it.next()).invoke(str);
        }
    }

    public ListenerFileObserver(String str) {
        super(str, 128);
    }
}
