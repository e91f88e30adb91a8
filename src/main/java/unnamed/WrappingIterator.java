/*
 * Iterator with two modes. Mode 0 maps each element of a MappedSequence's items through its
 * mapper. Mode 1 walks a view tree depth-first in pre-order, starting from an IndexedIterator:
 * each view is returned before its children, and an ArrayList used as a stack holds the parent
 * iterators to resume. Removal is unsupported in both modes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class WrappingIterator implements Iterator, IterableMarker {
    public final int mode;
    public final Object source;
    /**
     * Iterator being read now; in mode 1 it changes as the walk descends into view groups and
     * climbs back out of them.
     */
    public Iterator current;

    public WrappingIterator(MappedSequence sequence) {
        mode = 0;
        source = sequence;
        current = sequence.items.iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0: {
                return current.hasNext();
            }
            default: {
                return current.hasNext();
            }
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0: {
                return ((MappedSequence) source).mapper.invoke(current.next());
            }
            default: {
                Object next = current.next();
                ArrayList arrayList = (ArrayList) source;
                Iterator it = null;
                View view = (View) next;
                ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
                if (viewGroup != null) {
                    it = new IndexedIterator(viewGroup, 8);
                }
                // A view group with children pushes the current iterator and descends, so a group
                // with children A and B yields the group, then A, then B, in the order
                // IndexedIterator gives them.
                if (it != null && it.hasNext()) {
                    arrayList.add(current);
                    current = it;
                } else {
                    // Otherwise the walk pops back up until an iterator with items left is found
                    // or the stack is empty, so hasNext can rely on current alone.
                    while (!current.hasNext() && !arrayList.isEmpty()) {
                        current = (Iterator) ListUtilsKt.last(arrayList);
                        MutableListOps.removeLast(arrayList);
                    }
                }
                return next;
            }
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }

    public WrappingIterator(IndexedIterator indexedIterator) {
        mode = 1;
        // Starts with an empty stack; the given iterator supplies the top-level views.
        source = new ArrayList();
        current = indexedIterator;
    }
}
