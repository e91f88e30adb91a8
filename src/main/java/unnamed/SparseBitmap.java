/*
 * One class that fills several roles chosen by kind, reusing two fields: bits holds a number and
 * child an object whose type depends on the role. As a kind 0 bitmap, bits stores positions 0 to
 * 63 and child chains a further bitmap for each next 64 positions, so position 130 is bit 2 of the
 * third link. In other roles bits is a start offset for a wrapped MediaInput, a time shift for a
 * ChunkTable, a single cue time, a failure value or an exception deadline. Interface methods cast
 * child to the type their role needs, so a call outside that role throws ClassCastException.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Multi-purpose holder whose role depends on {@code kind}. With kind 0 it is a long based sparse
 * bitmap that chains further bitmaps for positions beyond 63.
 */
public final class SparseBitmap implements SegmentIndex, TimedCues, MediaInput, MediaOutput, OnFailureListener {
    public final int kind;
    public long bits;
    public Object child;

    public SparseBitmap(int kind) {
        this.kind = kind;
        // Kind 10 starts with an empty concurrent map and bits set to 60000. Kind 2 keeps the
        // default 0, and every other kind sets bits to 0 explicitly.
        switch (kind) {
            case 2:
                return;
            case 10:
                child = new ConcurrentHashMap<>();
                bits = 60000L;
                return;
            default:
                bits = 0L;
                return;
        }
    }

    @Override
    public void endTracks() {
        ((MediaOutput) child).endTracks();
    }

    @Override
    public void skipFully(int length) {
        ((MediaInput) child).skipFully(length);
    }

    @Override
    public boolean isExplicit() {
        return true;
    }

    @Override
    public TrackSink track(int id, int type) {
        return ((MediaOutput) child).track(id, type);
    }

    @Override
    public long getFirstSegmentNum() {
        return 0L;
    }

    public void ensureChild() {
        // Creates the next 64-bit link on demand. getBit, setBit, insertBit and removeBit call
        // this for positions of 64 and above, so even reading a far position allocates links.
        if (child == null) {
            child = new SparseBitmap(0);
        }
    }

    @Override
    public long getAvailableSegmentCount(long periodDurationUs, long nowUs) {
        // The count comes from the table's length, the same value getSegmentCount returns.
        return ((ChunkTable) child).length;
    }

    public boolean getBit(int pos) {
        boolean result;
        // Positions of 64 and above are reduced by 64 and handed to the next link, recursively.
        if (pos >= 64) {
            ensureChild();
            result = ((SparseBitmap) child).getBit(pos-64);
        } else {
            result = (bits & (1L << pos)) != 0;
        }
        return result;
    }
    
    public void insertBit(final int pos, boolean bit) {
        if (pos >= 64) {
            ensureChild();
            ((SparseBitmap) child).insertBit(pos-64, bit);
        } else {
            // Bit 63 is saved first because shifting the upper part left pushes it out of this
            // word. It is then re-inserted at position 0 of the next link.
            boolean logicBit = (bits & (1L << 63)) != 0;
            // Splits the word at pos: bits at pos and above move up one place, and bits below pos
            // stay. For pos 2 and bits 1011, the left part 1000 becomes 10000 and the right part
            // 11 is kept, giving 10011 before bit 2 is written.
            long leftSide = bits & ~((1L << pos) - 1);
            long rightSide = bits & ((1L << pos) - 1);
            bits = (leftSide << 1) | rightSide;
            if (bit) {
                setBit(pos);
            } else {
                clearBit(pos);
            }
            // Carrying into the next link also happens when the carried bit is 0 but a link
            // exists, because every later bit still has to move up one place.
            if (logicBit || child != null) {
                ensureChild();
                ((SparseBitmap) child).insertBit(0, logicBit);
            }
        }
    }
    
    /**
     * Remove bit at specified position. Result is true if bit was set otherwise false.
     */
    public boolean removeBit(final int pos) {
        boolean result = false;
        if (pos >= 64) {
            ensureChild();
            result = ((SparseBitmap) child).removeBit(pos-64);
        } else {
            // Bit pos is cleared and the bits below pos are set aside, so the rotate moves only
            // the upper part down by one. Bit 0 of what is rotated is always 0 at that point, so
            // bit 63 comes back empty.
            result = (bits & (1L << pos)) != 0;
            bits = bits & ~(1L << pos);
            long rightBits = bits & ((1L << pos) - 1);
            bits = bits & ~((1L << pos) - 1);
            bits = Long.rotateRight(bits, 1) | rightBits;
            // The next link's bit 0 moves into bit 63 of this word and is then removed from that
            // link, which shifts the rest of the chain down by one.
            if (child != null) {
                if (((SparseBitmap) child).getBit(0)) {
                    setBit(63);
                }
                ((SparseBitmap) child).removeBit(0);
            }
        }
        return result;
    }
    
    public void setBit(final int pos) {
        if (pos >= 64) {
            ensureChild();
            ((SparseBitmap) child).setBit(pos-64);
        } else {
            bits |= 1L << pos;
        }
    }
    
    public void clearBit(final int pos) {
        if (pos >= 64) {
            // Clearing a position beyond the chain needs no new link, since a missing link would
            // only be created empty.
            if (child != null) {
                ((SparseBitmap) child).clearBit(pos-64);
            }
        } else {
            bits &= ~(1L << pos);
        }
    }
    
    public void clearAll() {
        bits = 0;
        // Links are kept and zeroed rather than dropped.
        if (child != null) {
            ((SparseBitmap) child).clearAll();
        }
    }

    /**
     * Keeps the first exception and throws it, with later ones suppressed, once 100 ms have passed
     * since it was stored.
     */
    public void throwIfDeadlineReached(Exception exception) {
        // Example: a first call at 1000 ms sets the deadline to 1100. A call at 1050 returns, and
        // a call at 1120 throws the stored exception with the 1120 call's exception attached; the
        // exception from the 1050 call is not kept.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (child == null) {
            child = exception;
            bits = 100L + elapsedRealtime;
        }
        if (elapsedRealtime >= bits) {
            Exception pending = (Exception) child;
            if (pending != exception) {
                pending.addSuppressed(exception);
            }
            // child is cleared before throwing, so the next call stores its own exception and
            // starts a fresh 100 ms window.
            child = null;
            throw SparseBitmap.<RuntimeException>sneakyThrow(pending);
        }
    }

    @Override
    public long getTimeUs(long segmentNum) {
        // bits shifts the table's times: a stored time of 5000 with bits 1000 is reported as 4000.
        // getSegmentNum adds bits back before its search so the two stay inverse.
        return ((ChunkTable) child).timesUs[(int) segmentNum] - bits;
    }

    @Override
    public long getDurationUs(long segmentNum, long periodDurationUs) {
        return ((ChunkTable) child).durationsUs[(int) segmentNum];
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // The single event time is bits. Index 0 is returned for any timeUs earlier than it, and
        // -1 from that time on.
        if (bits > timeUs) {
            return 0;
        }
        return -1;
    }

    @Override
    public long getFirstAvailableSegmentNum(long periodDurationUs, long nowUs) {
        return 0L;
    }

    // Length and positions are reported relative to the start offset kept in bits.
    @Override
    public long getLength() {
        return ((MediaInput) child).getLength() - bits;
    }

    @Override
    public long getPosition() {
        return ((MediaInput) child).getPosition() - bits;
    }

    @Override
    public long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUs) {
        return -9223372036854775807L;
    }

    @Override
    public SegmentRange getSegmentRange(long segmentNum) {
        int index = (int) segmentNum;
        ChunkTable table = (ChunkTable) child;
        return new SegmentRange(null, table.offsets[index], table.sizes[index]);
    }

    @Override
    public boolean readFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return ((MediaInput) child).readFullyOrEnd(target, offset, length, allowEndOfInput);
    }

    @Override
    public List getCues(long timeUs) {
        // The whole list applies from time bits onward, and earlier times get the shared empty
        // list.
        if (timeUs >= bits) {
            return (FrozenList) child;
        }
        return ArrayFrozenList.EMPTY;
    }

    @Override
    public void resetPeekPosition() {
        ((MediaInput) child).resetPeekPosition();
    }

    @Override
    public long getSegmentNum(long timeUs, long periodDurationUs) {
        ChunkTable table = (ChunkTable) child;
        long shiftedTimeUs = timeUs + bits;
        return MediaUtil.binarySearchFloor(table.timesUs, shiftedTimeUs, true);
    }

    @Override
    public void onFailure(Exception e) {
        // Stores bits, not anything taken from the exception, into the tracker's AtomicLong.
        FailureTracker tracker = (FailureTracker) child;
        long value = bits;
        ((AtomicLong) tracker.failureValue).set(value);
    }

    @Override
    public boolean peekFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return ((MediaInput) child).peekFullyOrEnd(target, offset, length, allowEndOfInput);
    }

    @Override
    public void peekFully(int offset, byte[] target, int length) {
        ((MediaInput) child).peekFully(offset, target, length);
    }

    @Override
    public long getEventTime(int index) {
        // Only index 0 exists, which matches the event time count of 1.
        Checks.checkArgument(index == 0);
        return bits;
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        return ((MediaInput) child).read(target, offset, length);
    }

    @Override
    public void readFully(byte[] target, int offset, int length) {
        ((MediaInput) child).readFully(target, offset, length);
    }

    @Override
    public long getPeekPosition() {
        return ((MediaInput) child).getPeekPosition() - bits;
    }

    @Override
    public void seekMap(SeekTable seekTable) {
        ((MediaOutput) child).seekMap(new OffsetSeekTable(this, seekTable));
    }
    
    @Override
    public String toString() {
        switch (kind) {
            case 0:
                // Prints the chain from the farthest link back to this one, joined by xx, so the
                // highest positions come first. toBinaryString drops leading zeros, so each word's
                // printed width varies.
                if (child == null) {
                    return Long.toBinaryString(bits);
                } else {
                    return ((SparseBitmap) child).toString() + "xx" + Long.toBinaryString(bits);
                }
            default:
                return super.toString();
        }
    }

    @Override
    public long getSegmentCount(long periodDurationUs) {
        return ((ChunkTable) child).length;
    }

    @Override
    public void advancePeekPosition(int length) {
        ((MediaInput) child).advancePeekPosition(length);
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int peek(int offset, byte[] target, int length) {
        return ((MediaInput) child).peek(offset, target, length);
    }

    @Override
    public int skip(int length) {
        return ((MediaInput) child).skip(length);
    }
    
    public int countBitsBefore(int pos) {
        int result = 0;
        if (child == null) {
            // A whole word is counted when pos reaches 64 because Java masks long shift counts to
            // six bits. 1L << 64 equals 1, so the mask would be 0 instead of all ones.
            if (pos >= 64) {
                result = Long.bitCount(bits);
            } else {
                result = Long.bitCount(bits & ((1L << pos) - 1));
            }
        } else {
            if (pos < 64) {
                result = Long.bitCount(bits & ((1L << pos) - 1));
            } else {
                // Counts set bits strictly below pos. For pos 70 that is all of this word's bits
                // plus the next link's bits below 6.
                result = Long.bitCount(bits) + ((SparseBitmap) child).countBitsBefore(pos-64);
            }
        }
        return result;
    }

    /**
     * Same as the (long, Object, int) constructor, with the first two arguments in the other
     * order.
     */
    public SparseBitmap(Object value, long bits, int kind) {
        this.kind = kind;
        child = value;
        this.bits = bits;
    }

    public SparseBitmap(ServiceHandle handle) {
        kind = 9;
        Guard.checkNotNull(handle);
        child = handle;
    }

    public SparseBitmap(DataSink sink) {
        kind = 4;
        Objects.requireNonNull(sink);
        child = sink;
        bits = 262144L;
    }

    public SparseBitmap(MediaInput input, long startOffset) {
        kind = 6;
        child = input;
        // The wrapped input must already be at or past startOffset, so positions reported relative
        // to it are never negative at construction.
        Checks.checkArgument(input.getPosition() >= startOffset);
        bits = startOffset;
    }

    public SparseBitmap(long bits, Object value, int kind) {
        this.kind = kind;
        this.bits = bits;
        child = value;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
