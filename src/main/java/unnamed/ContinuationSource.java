/*
 * Presents header bytes carried in a run of CONTINUATION frames (type 9) as one continuous stream.
 * Each read drains the current frame's remaining bytes. When none remain, it skips any padding and
 * stops if the last frame carried flag 0x4; otherwise it reads the next 9-byte frame header from
 * the shared source. The public fields hold this state between calls.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;

public final class ContinuationSource implements Source {
    public final BufferedSource source;

    public int left;
    public int flags;
    public int padding;
    public int streamId;
    public int length;

    public ContinuationSource(BufferedSource source) {
        this.source = source;
    }

    public @Override long read(Buffer sink, long byteCount) throws IOException {
        // Loops so that a zero-length frame is passed over and the next header is read.
        while (left == 0) {
            source.skip(padding);
            padding = 0;
            if ((flags & 4) != 0) return -1; // END_HEADERS flag set
            int previousStreamId = streamId;

            // Header layout is a 3-byte length, a type byte, a flags byte, then a 4-byte stream
            // id; for example, length 16 sets both length and left to 16.
            length = left = IoUtil.readMedium(source);
            int type = source.readByte() & 0xff;
            flags = source.readByte() & 0xff;

            // streamId still holds the previous frame's id at this point.
            if (FrameReader.logger.isLoggable(Level.FINE)) FrameReader.logger.fine(FrameHeaders.formatHeader(true, streamId, length, type, flags));

            // Masking drops the reserved top bit, leaving a 31-bit id.
            streamId = (source.readInt() & 0x7fffffff);

            // 9 is the CONTINUATION frame type
            if (type != 9) throw new IOException(type + " != TYPE_CONTINUATION");
            if (streamId != previousStreamId) {
                Errors.io("TYPE_CONTINUATION streamId changed");
                return 0;
            }
        }
        // Reads at most byteCount bytes of the remaining frame payload per call.
        long read = source.read(sink, Math.min(byteCount, left));
        if (read == -1) return -1;
        this.left -= read;
        return read;
    }

    public @Override Timeout timeout() {
        return source.timeout();
    }

    public @Override void close() throws IOException {
    }
}
