/*
 * Exposes length bytes of a shared array, starting at offset, as a byte string; the constructor
 * checks that this window fits the array before storing it.
 */
package unnamed;

public final class ByteArraySlice extends ArrayByteString {
    public final int offset;
    public final int length;

    public ByteArraySlice(byte[] bArr, int i, int i2) {
        super(bArr);

        ByteStringBase.checkRange(i, i + i2, bArr.length);
        offset = i;
        length = i2;
    }

    @Override
    public final byte byteAt(int pos) {

        int i1 = length;
        // Negative when pos < 0 or pos >= length.
        if (((i1 - (pos + 1)) | pos) < 0) {
            if (pos < 0) {

                throw new ArrayIndexOutOfBoundsException(FrameNameFormat.withPrefix(pos, "Index < 0: "));

            }
            throw new ArrayIndexOutOfBoundsException(FileNameFormatter.formatPair(pos, i1, "Index > length: ", ", "));
        }
        return bytes[offset + pos];
    }

    @Override
    public final void copyPrefixTo(int i, byte[] bArr) {
        System.arraycopy(bytes, offset, bArr, 0, i);
    }


    @Override
    public final int getOffsetIntoBytes() {
        return offset;
    }

    @Override
    public final byte internalByteAt(int i) {
        // No bounds check here, unlike byteAt.
        return bytes[offset + i];
    }


    @Override
    public final int size() {
        return length;
    }
}
