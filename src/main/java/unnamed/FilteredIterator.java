/*
 * Lazily walks a source iterator and yields only the elements that pass a test: either an
 * ElementFilter predicate or membership in the second collection of a SetIntersection. hasNext
 * runs the search and caches the element it finds along with a state code. next hands out that
 * cached element and resets the state, so the following hasNext searches again.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterator extends BaseIterator
{
    /**
     * Holds the element found by the last search until next returns it; it may itself be null, so
     * presence is tracked by state and not by this field.
     */
    public Object nextValue;
    /**
     * The code sets 2 for no lookahead yet, 1 for a found element waiting, 3 for an exhausted
     * source and 4 while a search runs.
     */
    public int state;
    public int filterType;
    public Iterator sourceIterator;
    public Object predicateOrSource;
    
    public FilteredIterator(final SetIntersection fileSet) {
        this();
        this.filterType = 1;
        this.predicateOrSource = fileSet;
        // Iterates the first collection; for example, first [a, b, c] with a second collection
        // containing b and c yields b, then c.
        this.sourceIterator = fileSet.first.iterator();
    }
    
    public FilteredIterator(final Iterator unfiltered, final ElementFilter predicate) {
        this();
        this.filterType = 0;
        this.sourceIterator = unfiltered;
        this.predicateOrSource = predicate;
    }
    
    public FilteredIterator() {
        super(0);
        this.state = 2;
    }
    
    @Override
    public final boolean hasNext() {
        final int state = this.state;
        if (state != 4) {
            // One ordinal returns true at once and another returns false; the remaining states
            // start a new search.
            final int ordinal = EnumOrdinals.ordinal(state);
            if (ordinal != 0) {
                if (ordinal != 2) {
                    // Marking the search as running first means a reentrant hasNext from inside
                    // the filter reaches failState instead of recursing.
                    this.state = 4;
                    Object nextValue = null;
                    final int filterType = this.filterType;
                    final Object predicateOrSource = this.predicateOrSource;
                    final Iterator sourceIterator = this.sourceIterator;
                    // Looks for the next element accepted by the filter or contained in the second set.
                    search: {
                        switch (filterType) {
                            case 0: {
                                while (sourceIterator.hasNext()) {
                                    final Object next = sourceIterator.next();
                                    if (((ElementFilter)predicateOrSource).apply(next)) {
                                        nextValue = next;
                                        break search;
                                    }
                                }
                                break;
                            }
                            default: {
                                while (sourceIterator.hasNext()) {
                                    final Object next2 = sourceIterator.next();
                                    if (((SetIntersection)predicateOrSource).second.contains(next2)) {
                                        nextValue = next2;
                                        break search;
                                    }
                                }
                                break;
                            }
                        }
                        // Reached only when the source runs out without a match; a match jumps
                        // past this line and leaves the state at 4.
                        this.state = 3;
                    }
                    this.nextValue = nextValue;
                    // A state still at 4 means a match was found, and it becomes 1 to record a
                    // waiting element.
                    if (this.state != 3) {
                        this.state = 1;
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        ArgumentChecks.failState();
        return false;
    }
    
    @Override
    public final Object next() {
        if (this.hasNext()) {
            // Resetting to 2 and clearing the cache makes the next hasNext search afresh and stops
            // the iterator from holding the returned object.
            this.state = 2;
            final Object nextValue = this.nextValue;
            this.nextValue = null;
            return nextValue;
        }
        // Reached when the source has no further accepted element.
        ArgumentChecks.failNoSuchElement();
        return null;
    }
}
