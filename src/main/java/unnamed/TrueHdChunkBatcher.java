/*
 * Merges consecutive TrueHD samples into one metadata entry per group of up to 16. Nothing is
 * queued until sniffTrueHdHeader has seen a sync header; the first sample of a group fixes its
 * time and flags, sizes add up, and the last sample's offset is kept. The group goes to the sink
 * once it reaches 16, and a partial group stays pending until flushChunk is called.
 */
package unnamed;

/**
 * Groups TrueHD samples into chunks of up to {@link #CHUNK_SIZE} samples before they are
 * passed on to the sample sink.
 */
public final class TrueHdChunkBatcher {
    private static final int CHUNK_SIZE = 16;
    private static final String ERROR_MESSAGE =
            "TrueHD chunk samples must be contiguous in the sample queue.";

    public final byte[] headerBuffer = new byte[10];
    public int chunkSampleCount;
    public long chunkTimeUs;
    public int chunkFlags;
    public int pendingCount;
    public int lastChunkSize;
    public boolean syncFound;

    public final void queueChunk(SampleSink sampleSink, long timeUs, int flags, int size, int offset,
            SampleMeta sampleMeta) {
        // The new sample must end at or after the previous sample's offset; otherwise the samples
        // are not contiguous and this sample is rejected.
        if (lastChunkSize > offset + size) {
            AssertionHelper.fail(ERROR_MESSAGE);
            return;
        }
        if (!syncFound) {
            return;
        }
        int index = pendingCount;
        int newCount = index + 1;
        pendingCount = newCount;
        if (index == 0) {
            chunkTimeUs = timeUs;
            chunkFlags = flags;
            chunkSampleCount = 0;
        }
        chunkSampleCount += size;
        lastChunkSize = offset;
        if (newCount >= CHUNK_SIZE) {
            flushChunk(sampleSink, sampleMeta);
        }
    }

    public final void flushChunk(SampleSink sampleSink, SampleMeta sampleMeta) {
        if (pendingCount > 0) {
            // The entry carries the first sample's time and flags, the summed size and the last
            // sample's offset.
            sampleSink.sampleMetadata(chunkTimeUs, chunkFlags, chunkSampleCount, lastChunkSize, sampleMeta);
            pendingCount = 0;
        }
    }

    /**
     * Looks at the next bytes for a TrueHD sync word and remembers once one was found.
     */
    public final void sniffTrueHdHeader(ExtractorInput sampleMeta) {
        if (syncFound) {
            return;
        }
        byte[] buffer = headerBuffer;
        sampleMeta.peek(0, buffer, 10);
        sampleMeta.resetPeek();
        // Bytes 4 to 6 must match the sync pattern, and byte 7 with its lowest bit dropped must be
        // 186; 187 marks a major sync, whose size nibble is in byte 9 instead of 8.
        if (buffer[4] != -8 || buffer[5] != 114 || buffer[6] != 111) {
            return;
        }
        int frameSize = 0;
        if ((buffer[7] & 254) != 186) {
            return;
        }
        boolean isMajorSync = (buffer[7] & 255) == 187;
        int sizeByte = isMajorSync ? 9 : 8;
        // For example, a nibble of 3 gives 40 << 3 = 320; the shift is 0 to 7, so frameSize is 40
        // to 5120.
        frameSize = 40 << ((buffer[sizeByte] >> 4) & 7);
        if (frameSize != 0) {
            syncFound = true;
        }
    }
}
