/*
 * Converts between UTF-8 bytes and Java strings in one of two modes, chosen at construction. Mode
 * 0 relies on the JDK charset for decoding and on m.b for encoding. Mode 1 decodes and encodes by
 * hand, byte by byte. Malformed input ends in the exception from np1.d() while decoding, and the
 * a_8 flag reports true only for mode 0.
 */
package unnamed;

import dramerex.m;
import dramerex.np1;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Utf8Codec extends m {
    public final int mode;
    public Utf8Codec(int mode) {this.mode = mode;}

    @Override
    public final String a(byte[] bytes, int offset, int length) throws np1 {
        switch (mode) {
            case 0:
                String str = new String(bytes, offset, length, StandardCharsets.UTF_8);
                // Without a replacement character the input decoded cleanly
                if (str.indexOf('\uFFFD') < 0) {
                    return str;
                }
                // A replacement character may be genuine input or a sign of bad bytes, and
                // re-encoding tells them apart. Bytes EF BF BD round-trip and are accepted, while
                // a lone FF decodes to the replacement character, re-encodes to EF BF BD and is
                // rejected.
                byte[] sourceBytes = Arrays.copyOfRange(bytes, offset, offset + length);
                byte[] encodedBytes = str.getBytes(StandardCharsets.UTF_8);
                if (!Arrays.equals(encodedBytes, sourceBytes)) {
                    throw np1.d();
                }
                return str;
            default:
                // Fails if offset, length or the remaining space is negative
                if ((offset | length | bytes.length - offset - length) >= 0) {
                    int offsetLimit = offset + length;
                    // Each input byte yields at most one char, and a four-byte sequence yields
                    // two, so length chars always suffice.
                    char[] resultArray = new char[length];
                    int resultArrayIndex = 0;
                    // Fast path: copies leading ASCII bytes until the first byte with its top bit
                    // set.
                    while (offset < offsetLimit) {
                        byte oneByte = bytes[offset];
                        if (oneByte < 0) {
                            break;
                        }
                        offset++;
                        resultArray[resultArrayIndex++] = (char) oneByte;
                    }
                    while (offset < offsetLimit) {
                        byte byte1 = bytes[offset++];
                        if (byte1 >= 0) {
                            resultArray[resultArrayIndex++] = (char) byte1;
                            while (offset < offsetLimit) {
                                byte b = bytes[offset];
                                if (b < 0) {
                                    break;
                                }
                                offset++;
                                resultArray[resultArrayIndex++] = (char) b;
                            }
                        } else if (byte1 < -32) {
                            // Lead bytes C2 to DF start a two-byte sequence; anything below C2 is
                            // a stray continuation byte or an overlong form and is rejected.
                            if (offset >= offsetLimit) {
                                throw np1.d();
                            }
                            byte byte2 = bytes[offset++];
                            if (byte1 < -62 || Utf8Bytes.isNotContinuation(byte2)) {
                                throw np1.d();
                            }
                            // Example: C3 A9 gives 0x29 | (3 << 6) = 0xE9, the char é.
                            resultArray[resultArrayIndex++] = (char) (byte2 & 0x3f | (byte1 & 0x1f) << 6);
                        } else if (byte1 < -16) {
                            // Lead bytes E0 to EF need two more bytes. E0 with a second byte below
                            // A0 is overlong, and ED with A0 or above would encode a surrogate, so
                            // both fail.
                            if (offset >= offsetLimit - 1) {
                                throw np1.d();
                            }
                            byte byte2 = bytes[offset++];
                            byte byte3 = bytes[offset++];
                            if (Utf8Bytes.isNotContinuation(byte2) || byte1 == -32 && byte2 < -96 || byte1 == -19 && byte2 >= -96 || Utf8Bytes.isNotContinuation(byte3)) {
                                throw np1.d();
                            }
                            resultArray[resultArrayIndex++] = (char) ((byte2 & 0x3f) << 6 | (byte1 & 0xf) << 12 | byte3 & 0x3f);
                        } else {
                            // Lead bytes F0 and up need three more bytes; the shift test on the
                            // first two bytes rejects overlong forms and code points past the
                            // Unicode range.
                            if (offset >= offsetLimit - 2) {
                                throw np1.d();
                            }
                            byte byte2 = bytes[offset++];
                            byte byte3 = bytes[offset++];
                            byte byte4 = bytes[offset++];
                            if (Utf8Bytes.isNotContinuation(byte2) || byte2 + 112 + (byte1 << 28) >> 30 != 0 || Utf8Bytes.isNotContinuation(byte3) || Utf8Bytes.isNotContinuation(byte4)) {
                                throw np1.d();
                            }
                            // Four-byte sequences become a surrogate pair
                            int codePoint = (byte2 & 0x3f) << 12 | (byte1 & 7) << 18 | (byte3 & 0x3f) << 6 | byte4 & 0x3f;
                            // 55232 is 0xD800 minus (0x10000 >> 10), and 56320 is 0xDC00; U+1F600
                            // becomes D83D followed by DE00.
                            resultArray[resultArrayIndex] = (char) ((codePoint >>> 10) + 55232);
                            resultArray[resultArrayIndex + 1] = (char) ((codePoint & 0x3ff) + 56320);
                            resultArrayIndex += 2;
                        }
                    }
                    return new String(resultArray, 0, resultArrayIndex);
                }
                // Bad bounds are reported with the array length, offset and length, and no string
                // is produced.
                ExceptionReporter.reportFormatted("buffer length=%d, index=%d, size=%d", new Object[]{bytes.length, offset, length});
                return null;
        }
    }

    @Override
    public final int a(int index, int size, String in, byte[] out) {
        switch (mode) {
            case 0:
                return m.b(index, size, in, out);
            default:
                // Writes into out from index up to index + size and returns the position just past
                // the last byte written.
                int toIndex = index + size;
                int len = in.length();
                int charIndex = 0;
                int outIndex = index;
                int segEnd = -1;
                char c = 128;
                // Fast path: copies ASCII chars, one byte each, while they fit in the range.
                while(charIndex < len && outIndex + charIndex < toIndex && (c = in.charAt(charIndex)) < 128) {
                    out[outIndex + charIndex] = (byte)c;
                    charIndex++;
                }
                if (charIndex == len) {
                    // When every char was ASCII, the end is index plus the string length.
                    segEnd = index += charIndex;
                } else {
                    outIndex += charIndex;
                    segEnd = outIndex;
                    while(charIndex < len) {
                        c = in.charAt(charIndex);
                        if (c < 128 && segEnd < toIndex) {
                            out[segEnd++] = (byte)c;
                        } else if (c < 'ࠀ' && segEnd <= toIndex - 2) {
                            // Chars below 0x800 take two bytes; é (0xE9) becomes C3 A9.
                            out[segEnd++] = (byte)(960 | c >>> 6);
                            out[segEnd++] = (byte)(128 | c & 63);
                        } else if ((c < '\ud800' || '\udfff' < c) && segEnd <= toIndex - 3) {
                            // Other non-surrogate chars take three bytes.
                            out[segEnd++] = (byte)(480 | c >>> 12);
                            out[segEnd++] = (byte)(128 | c >>> 6 & 63);
                            out[segEnd++] = (byte)(128 | c & 63);
                        } else {
                            // With fewer than four bytes left, a char that does not fit throws,
                            // while an unpaired surrogate is passed to b with the original
                            // arguments.
                            if (segEnd > toIndex - 4) {
                                if (!('\ud800' <= c && c <= '\udfff') || charIndex + 1 != len && Character.isSurrogatePair(c, in.charAt(charIndex + 1))) {
                                    throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                                }
                                return b(index, size, in, out);
                            }
                            char low;
                            // A high surrogate at the end, or one without a matching low
                            // surrogate, also goes to b; a valid pair advances charIndex past the
                            // low half.
                            if (charIndex + 1 == in.length() || !Character.isSurrogatePair(c, low = in.charAt(++charIndex))) {
                                return b(index, size, in, out);
                            }
                            int codePoint = Character.toCodePoint(c, low);
                            // The pair is written as one four-byte sequence of its code point.
                            out[segEnd++] = (byte)(240 | codePoint >>> 18);
                            out[segEnd++] = (byte)(128 | codePoint >>> 12 & 63);
                            out[segEnd++] = (byte)(128 | codePoint >>> 6 & 63);
                            out[segEnd++] = (byte)(128 | codePoint & 63);
                        }
                        ++charIndex;
                    }
                }
                return segEnd;
        }
    }

    @Override
    public final boolean a_8() {
        switch (mode) {
            case 0:
                return true;
            default:
                return false;
        }
    }
}
