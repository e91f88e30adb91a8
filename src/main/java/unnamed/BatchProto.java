/*
 * Holds an ordered list of items and converts it to and from a big-endian byte layout: a 4-byte
 * count, then for each item an 8-byte timestamp, a 4-byte length and the data bytes. parse checks
 * each item length against the bytes left and reports malformed input as zzmr. copy builds a new
 * list of item copies, so a BatchBuilder can change a batch without touching one it already built.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmr;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * An upload batch: its items in order. Encoded as the item count followed by each item's
 * timestamp, data length and data.
 */
public final class BatchProto {
    public final ArrayList<ItemProto> items = new ArrayList<>();

    public static BatchBuilder newBuilder() {
        return new BatchBuilder(new BatchProto());
    }

    public static BatchProto parse(byte[] bytes) throws zzmr {
        BatchProto batch = new BatchProto();
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            int count = in.readInt();
            if (count < 0) {
                throw new zzmr("Negative item count");
            }
            for (int i = 0; i < count; i++) {
                long timestamp = in.readLong();
                int length = in.readInt();
                // Checked before allocating, so a negative or oversized length cannot create the
                // array; for example, length 10 with 6 bytes left fails.
                if (length < 0 || length > in.available()) {
                    throw new zzmr("Truncated item");
                }
                byte[] data = new byte[length];
                in.readFully(data);
                batch.items.add(new ItemProto(timestamp, data));
            }
            // Extra bytes after the declared count make the whole input invalid rather than being
            // ignored.
            if (in.available() > 0) {
                throw new zzmr("Trailing bytes after the last item");
            }
        } catch (zzmr e) {
            throw e;
        } catch (IOException e) {
            // A count larger than the items present ends in an EOFException from the reads, which
            // is reported here as a truncated batch.
            throw new zzmr("Truncated batch");
        }
        return batch;
    }

    public int size() {
        return items.size();
    }

    public ItemProto getItem(int index) {
        return items.get(index);
    }

    public void setItem(int index, ItemProto item) {
        items.set(index, item);
    }

    public BatchProto copy() {
        BatchProto copy = new BatchProto();
        for (ItemProto item : items) {
            copy.items.add(item.copy());
        }
        return copy;
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(items.size());
            for (ItemProto item : items) {
                out.writeLong(item.timestamp);
                out.writeInt(item.data.length);
                out.write(item.data);
            }
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
