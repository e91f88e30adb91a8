/*
 * Decodes a byte buffer into an Id3Tag in one of two ways, chosen by kind. Kind 0 walks a
 * bit-packed section: a header, then entries whose descriptors tagged 2 and 21 supply two text
 * halves, which are joined into a TagItem keyed by the entry's 8-bit code. Any other kind reads
 * two strings, two longs and the remaining bytes into a single ExtraData entry through readEntry.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class PayloadDecoder extends BufferDecoder {
    public final int kind;

    public PayloadDecoder(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Fields are read in a fixed order. Java evaluates arguments left to right, so both longs are
     * consumed before the copy takes every byte from the current position up to the limit. A null
     * id or role raises NullPointerException.
     */
    public static ExtraData readEntry(ByteBufferReader reader) {
        String requiredId = reader.readString();
        Objects.requireNonNull(requiredId);
        String requiredRole = reader.readString();
        Objects.requireNonNull(requiredRole);
        return new ExtraData(requiredId, requiredRole, reader.readLong(), reader.readLong(), Arrays.copyOfRange(reader.data, reader.position, reader.limit));
    }

    @Override
    public final Id3Tag decode(DecodeContext decodeContext, ByteBuffer byteBuffer) {
        switch (this.kind) {
            case 0:
                // Only tables with id 116 are parsed.
                if (byteBuffer.get() != 116) {
                    return null;
                }
                byte[] data = byteBuffer.array();
                int limit = byteBuffer.limit();
                BitReader bitReader = new BitReader(data, limit);
                // Skips the first 12 bits after the byte already read by get, then takes the
                // 12-bit section length.
                bitReader.skipBits(12);
                int sectionLength = bitReader.readBits(12);
                int sectionStart = bitReader.getBytePosition();
                // The loop stops 4 bytes before the section's end. For example, a length of 30
                // with reading at byte 3 gives an end of 29.
                int sectionEnd = (sectionLength + sectionStart) - 4;
                bitReader.skipBits(44);
                // Reads a 12-bit byte count and skips that many bytes, which passes a
                // variable-length block that sits before the first entry.
                bitReader.skipBytes(bitReader.readBits(12));
                bitReader.skipBits(16);
                ArrayList arrayList = new ArrayList();
                while (bitReader.getBytePosition() < sectionEnd) {
                    bitReader.skipBits(48);
                    int code = bitReader.readBits(8);
                    bitReader.skipBits(4);
                    int entryLength = bitReader.readBits(12);
                    // The entry's byte count is measured from the position just after its 12-bit
                    // length field.
                    int entryEnd = bitReader.getBytePosition() + entryLength;
                    String prefix = null;
                    String suffix = null;
                    while (bitReader.getBytePosition() < entryEnd) {
                        int tag = bitReader.readBits(8);
                        int length = bitReader.readBits(8);
                        int end = bitReader.getBytePosition() + length;
                        // Tag 2 with type 3 holds repeated prefix strings. After each one, a count
                        // of length-prefixed byte runs follows, and those runs are skipped. Each
                        // new prefix overwrites the previous one, so the last prefix wins.
                        if (tag == 2) {
                            int type = bitReader.readBits(16);
                            bitReader.skipBits(8);
                            if (type == 3) {
                                while (bitReader.getBytePosition() < end) {
                                    int prefixLength = bitReader.readBits(8);
                                    byte[] prefixBytes = new byte[prefixLength];
                                    bitReader.readBytes(prefixLength, prefixBytes);
                                    prefix = new String(prefixBytes, CharsetConstants.STRING_CHARSET);
                                    int count = bitReader.readBits(8);
                                    for (int i = 0; i < count; i++) {
                                        int skipLength = bitReader.readBits(8);
                                        bitReader.skipBytes(skipLength);
                                    }
                                }
                            }
                        } else if (tag == 21) {
                            byte[] suffixBytes = new byte[length];
                            bitReader.readBytes(length, suffixBytes);
                            suffix = new String(suffixBytes, CharsetConstants.STRING_CHARSET);
                        }
                        // Jumping to the descriptor's end by bit position keeps the reader
                        // aligned, even when a tag is unknown or was only partly read.
                        bitReader.setPosition(end * 8);
                    }
                    bitReader.setPosition(entryEnd * 8);
                    // An entry adds an item only when both halves were found. For example, prefix
                    // "ab" and suffix "cd" give "abcd".
                    if (prefix != null && suffix != null) {
                        String str = prefix + suffix;
                        arrayList.add(new TagItem(code, str));
                    }
                }
                // A section with no complete entries yields null instead of an empty tag.
                if (arrayList.isEmpty()) {
                    return null;
                }
                return new Id3Tag(arrayList);
            default:
                return new Id3Tag(new TagEntry[]{readEntry(new ByteBufferReader(byteBuffer.array(), byteBuffer.limit()))});
        }
    }


}
