/*
 * Ordered map of StoredModel entries; closeAll tears every entry down and then empties the map.
 */
package unnamed;

import java.io.Closeable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceCache {

    public final LinkedHashMap entries = new LinkedHashMap();

    public final void closeAll() {
        Collection coll = this.entries.values();
        Iterator iter = coll.iterator();

        while (iter.hasNext()) {
            StoredModel entry = (StoredModel) iter.next();
            // The cleared flag is set before any of the entry's resources are closed.
            entry.cleared = true;

            HashMap map = entry.tagMap;
            if (map != null) {
                // Each collection is iterated under its own lock. The tagMap values are closed but
                // the map itself is kept, while the closeables set is emptied after its lock is
                // released.
                synchronized (map) {
                    Collection collection = entry.tagMap.values();
                    Iterator iterator = collection.iterator();

                    while (iterator.hasNext()) {
                        StoredModel.closeResource(iterator.next());
                    }
                }
            }

            LinkedHashSet set = entry.closeables;
            if (set != null) {
                synchronized (set) {
                    Iterator iterator = entry.closeables.iterator();

                    while (iterator.hasNext()) {
                        StoredModel.closeResource((Closeable) iterator.next());
                    }
                }

                entry.closeables.clear();
            }

            // onCleared runs last for each entry, after all of its resources are closed.
            entry.onCleared();
        }

        this.entries.clear();
    }
}
