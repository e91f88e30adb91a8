/*
 * Walks two iterators back to back and drains the first before touching the second. Mode 0 passes
 * elements through unchanged. Mode 1 turns Integer elements of the first and String elements of
 * the second into StringValue2 objects, so both halves come out as the same type.
 */
package unnamed;

import java.util.Iterator;

public final class ChainedIterator implements Iterator {
    public final int mode;
    public final Iterator first, second;

    public ChainedIterator(Iterator first, Iterator second) {
        mode = 0;
        this.first = first;
        this.second = second;
    }

    public ChainedIterator(JsArray helper, Iterator first, Iterator second) {
        mode = 1;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                return first.hasNext() || second.hasNext();
            default:
                return first.hasNext() ? true : second.hasNext();
        }
    }

    @Override
    public final Object next() {
        Iterator firstIterator = first;
        Iterator secondIterator = second;
        switch (mode) {
            case 0:
                // When both iterators are empty, the second iterator's own next decides what
                // happens.
                return firstIterator.hasNext() ? firstIterator.next() : secondIterator.next();
            default:
                if (firstIterator.hasNext()) {
                    // Example: if first yields 0 and 1 and second yields "a", the results wrap
                    // "0", "1" and "a" in that order.
                    return new StringValue2(((Integer) firstIterator.next()).toString());
                }
                if (secondIterator.hasNext()) {
                    return new StringValue2((String) secondIterator.next());
                }
                ArgumentChecks.noSuchElement();
                return null;
        }
    }
}
