package unnamed;

import java.util.Arrays;

/**
 * One item of an upload batch: its timestamp and its encoded data.
 */
public final class ItemProto {
    public long timestamp;
    public final byte[] data;

    public ItemProto(long timestamp, byte[] data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ItemBuilder toBuilder() {
        return new ItemBuilder(copy());
    }

    public ItemProto copy() {
        return new ItemProto(timestamp, Arrays.copyOf(data, data.length));
    }

    /**
     * The 8-byte timestamp followed by the data.
     */
    public byte[] toByteArray() {
        byte[] bytes = new byte[8 + data.length];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (timestamp >>> (56 - 8 * i));
        }
        System.arraycopy(data, 0, bytes, 8, data.length);
        return bytes;
    }
}
