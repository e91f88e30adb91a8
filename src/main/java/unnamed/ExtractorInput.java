package unnamed;

import java.io.IOException;

/**
 * The input an extractor reads and peeks from. Peeked bytes stay unread until
 * {@link #resetPeekPosition()} or a skip moves past them.
 */
public interface ExtractorInput {
    /** The read position in the stream. */
    long getPosition();

    /** The length of the stream, or -1 if unknown. */
    long getLength();

    /** Peeks {@code length} bytes into {@code target} starting at {@code offset}. */
    void peekFully(int offset, byte[] target, int length) throws IOException;

    void skipFully(int length) throws IOException;

    void resetPeekPosition();
}
