/*
 * Static helpers that add to or remove from mutable collections and lists; getClass on the
 * arguments throws NullPointerException for nulls. removeAllWhere deletes the elements for which a
 * predicate returns true. It compacts random-access lists in place and uses iterator removal for
 * all other lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public abstract class MutableCollectionsKt extends CollectionsSupport {
    public static void addAllTo(Iterable iterable, Collection collection) {
        collection.getClass();
        iterable.getClass();
        // A Collection source goes through a single addAll call; any other Iterable is copied
        // element by element.
        if (iterable instanceof Collection) {
            collection.addAll((Collection) iterable);
            return;
        }
        for (Object obj : iterable) {
            collection.add(obj);
        }
    }

    public static void removeAllWhere(List list, ViewFunctionBase viewFunctionBase) {
        Iterable iterable;
        list.getClass();
        if (!(list instanceof RandomAccess)) {
            // Lists that carry IterableMarker without ReadOnlyMarker go to
            // StorageDirs.throwCastError; the throw null stops the method even if that call
            // returns.
            if ((list instanceof IterableMarker) && !(list instanceof ReadOnlyMarker)) {
                StorageDirs.throwCastError(list, "kotlin.collections.MutableIterable");
                throw null;
            }
            try {
                iterable = (Iterable) list;
            } catch (ClassCastException e) {
                ObjectsUtil.sanitizeStackTrace(e, StorageDirs.class.getName());
                throw e;
            }
            Iterator it = ((Collection) iterable).iterator();
            while (it.hasNext()) {
                if (((Boolean) viewFunctionBase.invoke(it.next())).booleanValue()) {
                    it.remove();
                }
            }
            return;
        }
        // Compact the kept elements to the front, then trim the tail
        int lastIndex = list.size() - 1;
        // For [1, 2, 3, 4] with a predicate removing even values, the kept 1 and 3 move to slots 0
        // and 1 and i2 ends at 2; the tail loop then removes index 3 and then index 2, leaving [1,
        // 3].
        int i = 0;
        if (lastIndex >= 0) {
            int i2 = 0;
            while (true) {
                Object obj = list.get(i);
                if (!((Boolean) viewFunctionBase.invoke(obj)).booleanValue()) {
                    if (i2 != i) {
                        list.set(i2, obj);
                    }
                    i2++;
                }
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
            i = i2;
        }
        // Removal runs from the last index downward, so no remaining element shifts; when nothing
        // was removed, i equals the size and this step is skipped.
        if (i < list.size()) {
            int lastIndex2 = list.size() - 1;
            if (i <= lastIndex2) {
                while (true) {
                    list.remove(lastIndex2);
                    if (lastIndex2 == i) {
                        return;
                    } else {
                        lastIndex2--;
                    }
                }
            }
        }
    }

    public static void removeLast(ArrayList arrayList) {
        arrayList.getClass();
        if (!arrayList.isEmpty()) {
            arrayList.remove(arrayList.size() - 1);
        } else {
            // An empty list is left unchanged and reported through
            // ExceptionReporter.noSuchElement.
            ExceptionReporter.noSuchElement("List is empty.");
        }
    }

    public static void removeFirst(ElementList elementList) {
        if (!elementList.isEmpty()) {
            elementList.removeAt(0);
        } else {
            ExceptionReporter.noSuchElement("List is empty.");
        }
    }

    /**
     * Unlike removeLast, an empty list is left as is, with no error.
     */
    public static void removeLastOrNull(List list) {
        list.getClass();
        if (list.isEmpty()) {
            return;
        }
        list.remove(list.size() - 1);
    }

    public static void addAllArray(Collection collection, Object[] objArr) {
        collection.getClass();
        objArr.getClass();
        collection.addAll(Arrays.asList(objArr));
    }
}
