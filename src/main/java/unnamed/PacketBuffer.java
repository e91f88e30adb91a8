/*
 * Keeps packets ordered in a TreeSet and releases them one at a time. append gathers bytes into a
 * growable array held in the same queue field, so queue must hold the type each method casts it
 * to. poll, add and clear are synchronized; append is not.
 */
package unnamed;

import java.util.Arrays;
import java.util.TreeSet;

public final class PacketBuffer {
    public static final byte[] START_CODE = {0, 0, 1};

    public boolean active;
    public Object queue;
    public int lastSeq;
    public int lastTime;

    // Difference of two 16-bit sequence numbers, taking wrap-around into account
    public static int sequenceDifference(int first, int second) {
        // Example: first 65535 and second 2 give 65533. wrapped is 2 - 65535 + 65536 = 3, and
        // since first is larger the result is -3. A wrapped gap of 1000 or more returns the raw
        // difference.
        int difference = first - second;
        if (Math.abs(difference) > 1000) {
            int wrapped = Math.min(first, second) - Math.max(first, second) + 65536;
            if (wrapped < 1000) {
                if (first < second) {
                    return wrapped;
                }
                return -wrapped;
            }
        }
        return difference;
    }

    public synchronized void add(PacketEntry entry) {
        lastTime = entry.packet.sequenceNumber;
        ((TreeSet) this.queue).add(entry);
    }

    public void append(int start, byte[] data, int end) {
        if (!active) {
            return;
        }
        int length = end - start;
        byte[] buffer = (byte[]) this.queue;
        int required = lastTime + length;
        // The buffer grows to twice the needed size. For example, lastTime 10 and length 5 with a
        // 12-byte buffer give a 30-byte buffer.
        if (buffer.length < required) {
            this.queue = Arrays.copyOf(buffer, required * 2);
        }
        System.arraycopy(data, start, (byte[]) this.queue, lastTime, length);
        lastTime += length;
    }

    public synchronized Packet poll(long time) {
        if (((TreeSet) this.queue).isEmpty()) {
            return null;
        }

        PacketEntry peek = (PacketEntry) ((TreeSet) this.queue).first();
        int seq = peek.packet.sequenceNumber;
        // The head packet is held back only while it is not the next sequence number and its
        // timestamp is still later than time.
        if (seq != Packet.nextSequenceNumber(lastSeq) && time < peek.timestamp) {
            return null;
        }

        ((TreeSet) this.queue).pollFirst();
        lastSeq = seq;
        return peek.packet;
    }

    public synchronized void clear() {
        ((TreeSet) this.queue).clear();

        active = false;
        lastSeq = -1;
        lastTime = -1;
    }
}
