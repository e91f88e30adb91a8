/*
 * Pools DataSegment objects in buckets picked by hashing the current thread id: recycle pushes a
 * detached segment onto a bucket's linked stack, and take pops one or allocates a new one. Each
 * bucket is an AtomicReference to the stack head. A thread swaps EMPTY_SEGMENT in as a lock while
 * it edits the stack, and writes the new head back when done. The head's limit field holds the
 * bucket's pooled byte count rather than a data limit.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final int bucketCount;
    public static final AtomicReference[] hashBuckets;

    public static final DataSegment EMPTY_SEGMENT;

    public static final void recycle(DataSegment segment) {
        if (segment.next == null && segment.previous == null) {
            if (!segment.shared) {
                // bucketCount is a power of two, so masking the thread id picks a bucket in range.
                int bucketIndex = (int) (Thread.currentThread().getId() & (long) (bucketCount - 1));
                AtomicReference bucket = hashBuckets[bucketIndex];
                DataSegment first = EMPTY_SEGMENT;
                first = (DataSegment) bucket.getAndSet(first);
                // Another thread holds this bucket, so the segment is simply dropped rather than
                // waited on.
                if (first != EMPTY_SEGMENT) {
                    int firstLimit;
                    if (first != null) {
                        firstLimit = first.limit;
                    } else {
                        firstLimit = 0;
                    }

                    // Each bucket holds at most 65536 bytes. Example: a head at 57344 lets the
                    // segment in with limit 65536, and the next recycle drops its segment.
                    if (firstLimit >= 65536) {
                        bucket.set(first);
                        return;
                    }

                    segment.next = first;
                    segment.pos = 0;
                    // Each pooled segment adds 8192 bytes to the running total stored in the new
                    // head.
                    segment.limit = firstLimit + 8192;
                    bucket.set(segment);
                }

            }
        } else {
            // Only segments unlinked from any list may be recycled; shared segments are accepted
            // but never pooled.
            ArgumentChecks.throwIllegalArgument("Failed requirement.");
        }
    }

    public static final DataSegment take() {
        int bucketIndex = (int) (Thread.currentThread().getId() & (long) (bucketCount - 1));
        AtomicReference bucket = hashBuckets[bucketIndex];
        DataSegment first = EMPTY_SEGMENT;
        first = (DataSegment) bucket.getAndSet(first);
        if (first == EMPTY_SEGMENT) {
            return new DataSegment();
        } else if (first == null) {
            bucket.set(null);
            return new DataSegment();
        } else {
            bucket.set(first.next);
            first.next = null;
            // limit is reset because, while pooled, it held the byte count rather than data.
            first.limit = 0;
            return first;
        }
    }

    static {
        int count = 0;
        EMPTY_SEGMENT = new DataSegment(new byte[0], 0, 0, false);
        // Rounds 2 × processors − 1 down to a power of two, giving at least the processor count.
        // Example: 4 processors give 7, which rounds to 4; 6 processors give 11, which rounds to
        // 8.
        count = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        bucketCount = count;
        AtomicReference[] buckets = new AtomicReference[count];

        for (int i = 0; i < count; ++i) {
            buckets[i] = new AtomicReference();
        }

        hashBuckets = buckets;
    }
}
