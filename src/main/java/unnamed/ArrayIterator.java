/*
 * Walks an array front to back as an Iterator; hasNext and next share the cursor index.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over an array's elements in order.
 */
public class ArrayIterator implements Iterator {

    private final Object[] array;

    /**
     * Starts at 0 and is the next element's position; it equals the length once all are returned.
     */
    private int index;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) {
            throw new NoSuchElementException();
        }
        return array[index++];
    }
}
