/*
 * Yields the ints from start to end inclusive, moving by step, as a read-only iterator. The
 * constructor decides whether the range is empty. nextInt hands out the current value and stops
 * after returning the value equal to end.
 */
package unnamed;

import java.util.Iterator;

public final class IntRangeIterator implements Iterator, IterableMarker {
  public final int step;
  public final int last;
  public boolean hasNext;
  public int next;

  public IntRangeIterator(int start, int end, int step) {
    this.step = step;
    this.last = end;
    boolean hasFirst;
    if (step > 0) {
      hasFirst = start <= end;
    } else {
      hasFirst = start >= end;
    }

    this.hasNext = hasFirst;
    // For an empty range, next is parked at end and hasNext is false, so the first nextInt call
    // reports no such element.
    this.next = this.hasNext ? start : end;
  }

  @Override
  public final boolean hasNext() {
    return this.hasNext;
  }

  @Override
  public final Object next() {
    return nextInt();
  }

  public final int nextInt() {
    int value = this.next;
    int last = this.last;
    // Stopping depends on next landing exactly on last; for example, start 1, end 7 and step 3
    // yield 1, 4 and 7 and then end.
    if (value == last) {
      if (this.hasNext) {
        this.hasNext = false;
      } else {
        ArgumentChecks.noSuchElement();
        return 0;
      }
    } else {
      this.next += this.step;
    }

    return value;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
