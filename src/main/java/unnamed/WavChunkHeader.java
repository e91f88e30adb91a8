package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import java.io.IOException;

/**
 * The header of a RIFF/WAV chunk: its id and the size of its data.
 */
public class WavChunkHeader {

    /** The four id characters as a big-endian int, e.g. "RIFF" = 0x52494646. */
    public final int id;

    public final long size;

    public WavChunkHeader(int id, long size) {
        this.id = id;
        this.size = size;
    }

    /** Peeks the 8-byte chunk header at the input's peek position; the size is little-endian. */
    public static WavChunkHeader read(ExtractorInput input, ParsableByteArray scratch) throws IOException {
        input.peekFully(scratch.getData(), 0, 8);
        scratch.setPosition(0);
        int id = scratch.readInt();
        long size = scratch.readLittleEndianUnsignedInt();
        return new WavChunkHeader(id, size);
    }
}
