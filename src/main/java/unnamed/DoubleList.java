/*
 * Abstract random-access list of doubles backed by a public array, with append and capacity hooks.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class DoubleList extends BaseList implements RandomAccess {
    public double[] values;

    public abstract void addDouble(double value);

    public abstract void ensureCapacity(int capacity);
}
