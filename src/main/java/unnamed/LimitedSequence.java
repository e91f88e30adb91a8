/*
 * Lazy view of another ItemSequence in one of two modes: mode 0 skips the first count items, and
 * any other mode keeps only the first count items. drop and take fold into a new LimitedSequence
 * or a SliceSequence over the source instead of stacking wrappers, and iteration goes through
 * LimitedIterator.
 */
package unnamed;

import java.util.Iterator;

public final class LimitedSequence implements ItemSequence, TrimmableSequence {
    public final int mode;
    public final int count;
    public final ItemSequence sequence;

    /**
     * Mode 1 stores the sequence as given; every other mode first fails fast on a null sequence
     * through getClass. Both paths reject a negative count.
     */
    public LimitedSequence(ItemSequence sequence, int i, int i2) {
        this.mode = i2;
        switch (i2) {
            case 1:
                this.sequence = sequence;
                this.count = i;
                if (i < 0) {
                    ErrorHelper.throwIllegalArgument(i, "count must be non-negative, but was ");
                    throw null;
                }
                return;
            default:
                sequence.getClass();
                this.sequence = sequence;
                this.count = i;
                if (i < 0) {
                    ErrorHelper.throwIllegalArgument(i, "count must be non-negative, but was ");
                    throw null;
                }
                return;
        }
    }

    @Override
    public final ItemSequence drop(int i) {
        int i2 = this.mode;
        ItemSequence sequence = this.sequence;
        int i3 = this.count;
        switch (i2) {
            case 0:
                // Skips add up, so skip 3 then drop 2 becomes skip 5; if the sum overflows to a
                // negative number, this skip is wrapped instead.
                int i4 = i3 + i;
                if (i4 >= 0) {
                     return new LimitedSequence(sequence, i4, 0);
                }
                return new LimitedSequence(this, i, 0);
            default:
                // Dropping at least the kept count leaves nothing; keep 5 then drop 2 gives the
                // slice from 2 up to 5.
                if (i >= i3) {
                    return EmptyItemSequence.INSTANCE;
                }
                return new SliceSequence(sequence, i, i3);
        }
    }

    @Override
    public final ItemSequence take(int i) {
        int i2 = this.mode;
        ItemSequence sequence = this.sequence;
        int i3 = this.count;
        switch (i2) {
            case 0:
                int i4 = i3 + i;
                if (i4 >= 0) {
                    // Skip 3 then take 4 gives the slice of the source from 3 up to 7.
                    return new SliceSequence(sequence, i3, i4);
                }
                return new LimitedSequence(this, i, 1);
            default:
                // A smaller take narrows the limit, but a larger one cannot add items, so this
                // sequence is returned unchanged.
                if (i < i3) {
                     return new LimitedSequence(sequence, i, 1);
                }
                return this;
        }
    }

    @Override
    public final Iterator iterator() {
        int i = this.mode;
        if (i != 0) {
            return new LimitedIterator(this, (byte) 0);
        }
        return new LimitedIterator(this);
    }
}
