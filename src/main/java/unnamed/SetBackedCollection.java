package unnamed;

import java.util.Collection;
import java.util.Set;

public interface SetBackedCollection extends Collection {
    /**
     * Exposes the keys behind this collection as a Set.
     */
    Set keySet();
}
