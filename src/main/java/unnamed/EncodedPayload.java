/*
 * Pairs an encoding with its bytes. Construction throws if either is null, so readers need no null
 * checks; the array is kept as the same reference it was given.
 */
package unnamed;

/**
 * A payload in bytes with its encoding.
 */
public final class EncodedPayload {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EncodedPayload(PayloadEncoding encoding, byte[] bytes) {
        if (encoding == null) {
            throw new NullPointerException("encoding is null");
        }
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
