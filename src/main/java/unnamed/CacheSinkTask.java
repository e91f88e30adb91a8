/*
 * Loads one chunk's bytes from a data source into a single output track as one sample, starting at
 * the chunk's start time. load opens the source at the byte already reached, streams data into the
 * sink until the source reports its end, then writes the sample's metadata. It closes the source
 * on both success and failure. bytesLoaded stays on the instance, so a later load call resumes
 * from that offset instead of starting over.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink$CacheDataSinkException;

import java.io.UnsupportedEncodingException;

public final class CacheSinkTask extends BaseChunkLoader {

    /**
     * Running count of bytes read. It is kept between load calls, so it is the resume offset and,
     * at the end, the sample size.
     */
    public long bytesLoaded;

    /**
     * Set only after the data and metadata are written and the source is closed, so a load that
     * throws leaves it false.
     */
    public boolean loadCompleted;

    public final int trackIndex;

    public final FormatHolder format;

    public CacheSinkTask(
            final DataSourceFactory dataSource,
            final ChunkInfo dataSpec,
            final FormatHolder trackFormat,
            final int trackSelectionReason,
            final Object trackSelectionData,
            final long startTimeUs,
            final long endTimeUs,
            final long liveEdgeTimestampUs,
            final int trackType,
            final FormatHolder sampleStreamFormat
    ) {
        super(
                dataSource,
                dataSpec,
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                startTimeUs,
                endTimeUs,
                -9223372036854775807L,
                -9223372036854775807L,
                liveEdgeTimestampUs
        );
        this.trackIndex = trackType;
        this.format = sampleStreamFormat;
    }

    @Override
    public boolean isLoadCompleted() {
        return loadCompleted;
    }

    @Override
    public void load() throws ParserException, DataSourceException, CacheDataSink$CacheDataSinkException, UnsupportedEncodingException {
        try {
            final DataSource dataSource = this.dataSource;

            final TrackGroupArray output = this.output;
            MiscUtils.requireNonNull(output);
            final SampleStream[] streams = (SampleStream[]) output.streams;
            // Resets each stream's offset to zero and flags only the streams whose offset actually
            // changed.
            for (final SampleStream stream : streams) {
                if (stream.offset != 0) {
                    stream.offset = 0;
                    stream.offsetChanged = true;
                }
            }
            final SampleSink sampleSink = output.track(trackIndex);
            sampleSink.format(format);
            try {
                // Opens only the part of the chunk not yet read. If 1000 bytes were loaded and
                // open reports 500 remaining, length becomes 1500, the chunk's total end. A length
                // of -1 means unknown and is kept as is.
                long length = dataSource.open(chunkInfo.subrange(bytesLoaded));
                if (length != -1) {
                    length += bytesLoaded;
                }
                final DataSpec input = new DataSpec(
                        this.dataSource,
                        bytesLoaded,
                        length
                );
                int result = 0;
                // result starts at 0 and is added before each read, so the final -1 is never
                // added. Reads of 100 and 50 bytes followed by -1 leave bytesLoaded at 150 more
                // than before.
                while (result != -1) {
                    bytesLoaded += result;

                    result = sampleSink.sampleData(input, Integer.MAX_VALUE, true);
                }
                // Writes one sample at startTimeUs whose size is all bytes loaded across every
                // load call.
                sampleSink.sampleMetadata(
                        startTimeUs,
                        1,
                        (int) bytesLoaded,
                        0,
                        null
                );
            } catch (Throwable th) {
                // Closes the source before rethrowing, so a failed read does not leave it open.
                Util.closeQuietly(dataSource);
                throw th;
            }
            Util.closeQuietly(dataSource);
            loadCompleted = true;
        } catch (Throwable t) {
            // Passes on checked exceptions the declared throws clause does not list.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Has an empty body, so a running load continues until the source ends or throws.
     */
    @Override
    public void cancelLoad() {
    }

    /**
     * The unchecked cast to T lets any Throwable leave as if unchecked. The method always throws
     * and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
