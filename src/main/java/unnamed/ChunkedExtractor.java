/*
 * Holds shared state for a chunk-based extractor. Subclasses locate positions and process chunks,
 * while this class owns the reader, the output targets and the progress counters that reset
 * clears.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;

public abstract class ChunkedExtractor {

    public final ChunkReader reader;
    public TrackOutput trackOutput;
    public SampleSink extractorOutput;
    public SeekMap seekMap;

    public boolean seeking;
    public boolean finished;

    public int state;
    public int chunkSize;
    public long bytesRead;

    public long timestampUs;
    public long pendingSeek;
    public long lastPosition;

    public ValueCaller scratch;

    public ChunkedExtractor() {
        this.reader = new ChunkReader();
        this.scratch = new ValueCaller();
    }

    public abstract long findPosition(ParsableByteArray buffer);

    public void setPendingSeek(long pendingSeek) {
        this.pendingSeek = pendingSeek;
    }

    public abstract boolean processChunk(ParsableByteArray buffer, long bytesRead, ValueCaller result) throws ParserException;

    /**
     * With force, the byte count and the scratch result are cleared and state goes to 0. Otherwise
     * only state moves to 1, and bytesRead is kept. Either way the timestamp becomes -1 and any
     * pending seek is dropped.
     */
    public void reset(boolean force) {
        if (force) {
            bytesRead = 0;
            scratch = new ValueCaller();
            state = 0;
        } else {
            state = 1;
        }
        timestampUs = -1;
        pendingSeek = 0;
    }
}
