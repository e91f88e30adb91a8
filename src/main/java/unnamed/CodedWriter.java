package unnamed;

import com.google.android.gms.internal.play_billing.zzfa;

/**
 * A protobuf output into a fixed byte array: tags and varints. wrapper is the writer that wraps
 * it. Writing past the end throws zzfa.
 */
public final class CodedWriter {
    public final byte[] buffer;
    public int position;
    public WrappingDelegate wrapper;

    public CodedWriter(byte[] buffer) {
        this.buffer = buffer;
    }

    public void writeTag(int fieldNumber, int wireType) throws zzfa {
        writeLength((fieldNumber << 3) | wireType);
    }

    /** Writes an unsigned varint. */
    public void writeLength(int value) throws zzfa {
        while (true) {
            if (position >= buffer.length) {
                throw new zzfa("Out of space: position " + position + ", limit " + buffer.length);
            }
            if ((value & ~0x7F) == 0) {
                buffer[position++] = (byte) value;
                return;
            }
            buffer[position++] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
    }
}
