package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A new list with the elements in iteration order. */
    public static List toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /** A sorted copy, in the elements' natural order. */
    public static List sortedList(List items) {
        ArrayList list = new ArrayList(items);
        Collections.sort(list);
        return list;
    }
}
