/*
 * A shared empty node set: iteration yields nothing, and both lookups return INSTANCE for any
 * index instead of failing.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements NodeSet, Countable {

    public static final EmptyIterable INSTANCE;

    static {
        INSTANCE = new EmptyIterable();
    }

    @Override
    public NodeSet getNode(int index) {
        return INSTANCE;
    }

    @Override
    public NodeSet getNodeAt(int index) {
        return INSTANCE;
    }

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
