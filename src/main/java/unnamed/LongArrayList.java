package unnamed;

import java.util.RandomAccess;

/**
 * Random-access list of primitive longs with abstract add and indexed get.
 */
public abstract class LongArrayList extends PrimitiveListBase implements RandomAccess {

    public long[] longs;

    public abstract void addLong(long value);

    public abstract long getLong(int index);
}
