/*
 * Read-only, two-way list iterator over positions 0 to size-1, in which subclasses supply only
 * getAt and this class moves the cursor. The cursor sits between elements: next reads at the
 * cursor and then advances, while previous steps back and then reads. Calling next and then
 * previous therefore returns the same element twice. add and set always throw.
 */
package unnamed;

import java.util.ListIterator;

public abstract class IndexedListIterator extends ReadOnlyIterator implements ListIterator
{
    public final int size;
    public int cursor;
    
    public IndexedListIterator(final int size, final int cursor) {
        super(0);
        // cursor may equal size, which starts iteration at the end, but it must lie within 0 to
        // size.
        IndexChecks.checkPositionIndex(cursor, size);
        this.size = size;
        this.cursor = cursor;
    }
    
    @Override
    public final void add(final Object o) {
        throw new UnsupportedOperationException();
    }
    
    public abstract Object getAt(final int p0);
    
    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }
    
    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }
    
    @Override
    public final Object next() {
        if (this.hasNext()) {
            return this.getAt(this.cursor++);
        }
        // If noSuchElement returns instead of throwing, next yields null.
        IteratorErrors.noSuchElement();
        return null;
    }
    
    @Override
    public final int nextIndex() {
        return this.cursor;
    }
    
    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            return this.getAt(--this.cursor);
        }
        IteratorErrors.noSuchElement();
        return null;
    }
    
    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start.
        return this.cursor - 1;
    }
    
    @Override
    public final void set(final Object o) {
        throw new UnsupportedOperationException();
    }
}
