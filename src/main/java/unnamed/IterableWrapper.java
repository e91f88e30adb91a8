package unnamed;

import java.util.Iterator;

/**
 * An Iterable over one of several kinds of source, chosen by {@code kind}.
 */
public final class IterableWrapper implements Iterable, IterableMarker {
    public final int kind;
    public final Object source;

    /**
     * Constructs a new IterableWrapper with the given object.
     *
     * @param arg the object to wrap
     * @param kind which kind of source {@code arg} is
     */
    public IterableWrapper(Object arg, int kind) {
        this.kind = kind;
        this.source = arg;
    }

    @Override
    public Iterator iterator() {
        // The kind must match the source's type. A mismatch fails with ClassCastException only
        // here, not at construction.
        switch (this.kind) {
            case 0: {
                final Object[] arg = (Object[])source;
                return new ArrayIterator(arg);
            }
            case 1: {
                final ArrayHolder holder = (ArrayHolder) source;
                return new ArrayIteratorWrapper(AppUtils.wrapArray((Object[])holder.items));
            }
            case 2: {
                final IteratorSource source = (IteratorSource) this.source;
                return new ListIterator2(source);
            }
            // Every kind other than 0, 1 or 2 treats the source as an IteratorSupplier.
            default: {
                return new ArrayIterator((IteratorSupplier) source);
            }
        }
    }
}
