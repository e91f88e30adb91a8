/*
 * Holds a shared static InstanceMap cache. clearAll works on it under the class lock, so
 * concurrent calls do not interleave.
 */
package unnamed;

import java.util.Iterator;

public abstract class InstanceRegistry {

    public static final InstanceMap CACHE = new InstanceMap(0);

    public static synchronized void clearAll() {
        Iterator iter = CACHE.values().iterator();
        while(iter.hasNext()) {
            InstanceRegistry first = (InstanceRegistry)iter.next();
            first.getClass();
            throw null;
        }
        CACHE.clear();
    }
}
