/*
 * Loads a media stream from a URI for a progressive media period. load opens the data source at
 * the last saved position, prepares the extractor, and then reads until the extractor returns a
 * non-zero result or the load is canceled. A shared ConditionVariable gates each read, and it is
 * closed whenever reading moves past the owner's check interval, so the owner's update runnable
 * decides when reading goes on. cancelLoad only sets a volatile flag, which both loops check
 * between reads.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.Map;

/** Helper class to load data for progressive media. */
public final class ProgressiveLoader implements Loadable {

    /**
     * Written by cancelLoad on another thread and read by the loops in load, which is why it is
     * volatile.
     */
    public volatile boolean canceled;

    public final DataSource dataSource;
    public final ProgressiveMediaPeriod parentCallback;
    public final ConditionVariable condition;
    public final ExtractorHolder extractorHolder;
    /**
     * Byte offset the extractor reads and updates; each outer pass opens the source from it.
     */
    public final RemoteConfigSettings position;
    public final Uri uri;
    public final ProgressiveMediaPeriod owner;
    public SampleStream sampleQueue;
    public boolean loadFinished;
    public ChunkInfo dataSpec;
    /**
     * Ensures the extractor is told to seek to the start position with pendingOffset only on the
     * first pass.
     */
    public boolean firstLoad;
    public long pendingOffset;

    public ProgressiveLoader(
            ProgressiveMediaPeriod owner,
            Uri uri,
            DataSourceFactory dataSourceFactory,
            ExtractorHolder extractorHolder,
            ProgressiveMediaPeriod parentCallback,
            ConditionVariable loadCondition) {
        this.owner = owner;
        this.uri = uri;
        this.dataSource = new DataSource(dataSourceFactory);
        this.extractorHolder = extractorHolder;
        this.parentCallback = parentCallback;
        this.condition = loadCondition;
        this.position = new RemoteConfigSettings();
        this.firstLoad = true;

        LoadTaskIds.counter.getAndIncrement();
        this.dataSpec = buildDataSpec(0L);
    }

    /**
     * Builds a request for the stored uri that starts at the given byte position, has a length of
     * -1 and carries the owner's custom cache key; it fails the state check when uri is null.
     */
    public final ChunkInfo buildDataSpec(long position) {
        Map map = Collections.EMPTY_MAP;
        String key = owner.customCacheKey;
        Map headers = ProgressiveMediaPeriod.EMPTY_HEADERS;
        Uri uri = this.uri;
        Assertions.checkStateNotNull(uri, "The uri must be set.");
        return new ChunkInfo(uri, 0L, 1, null, headers, position, -1L, key, 6);
    }

    @Override
    public final void load() throws IOException {
        int result = 0;
        while (result == 0 && !canceled) {
            try {
                long startPosition = position.value;
                dataSpec = buildDataSpec(startPosition);
                long length = dataSource.open(dataSpec);

                // A returned length other than -1 is turned into an absolute end offset before it
                // goes to the extractor; for example, start 1000 and length 500 give 1500.
                if (length != -1L) {
                    length += startPosition;
                    owner.handler.post(new PeriodTask(owner, 2));
                }

                owner.bannerInfo = BannerInfo.parse(dataSource.upstream.getUri());

                DataSourceFactory mediaDataSource = dataSource;
                BannerInfo banner = owner.bannerInfo;
                // When the parsed banner info has a metadata index, reading goes through an
                // IcyDataSource built from that index and this loader, and a track output with
                // ICY_FORMAT is created to receive its data.
                if (banner != null && banner.metadataIndex != -1) {
                    mediaDataSource = new IcyDataSource(dataSource, banner.metadataIndex, this);
                    sampleQueue = owner.createTrackOutput(new SampleQueueId(0, true));
                    sampleQueue.setFormat(ProgressiveMediaPeriod.ICY_FORMAT);
                }

                extractorHolder.prepare(
                        mediaDataSource,
                        uri,
                        dataSource.upstream.getUri(),
                        startPosition,
                        length,
                        parentCallback);

                // With banner info present, a SeekIgnoringExtractor is told to ignore its seek
                // map.
                if (owner.bannerInfo != null) {
                    Extractor extractor = (Extractor) extractorHolder.extractor;
                    if (extractor instanceof SeekIgnoringExtractor) {
                        ((SeekIgnoringExtractor) extractor).ignoreSeekMap = true;
                    }
                }

                if (firstLoad) {
                    Extractor extractor = (Extractor) extractorHolder.extractor;
                    extractor.seek(startPosition, pendingOffset);
                    firstLoad = false;
                }

                while (result == 0 && !canceled) {
                    try {
                        synchronized (condition) {
                            // Blocks until the condition is opened; an interrupt during the wait
                            // is rethrown as InterruptedIOException, which ends load.
                            while (!condition.isOpen) {
                                condition.wait();
                            }
                        }
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }

                    Extractor extractor = (Extractor) extractorHolder.extractor;
                    result = extractor.read((DataSpec) extractorHolder.dataSpec, this.position);
                    DataSpec spec = (DataSpec) extractorHolder.dataSpec;
                    long position = spec != null ? spec.position : -1L;

                    // Once the read position is more than continueLoadingCheckIntervalBytes past
                    // the checkpoint, the checkpoint moves up, the condition closes and the
                    // owner's update runnable is posted; with an interval of 1048576 and a
                    // checkpoint of 0, this happens at 1048577.
                    if (position > owner.continueLoadingCheckIntervalBytes + startPosition) {
                        startPosition = position;
                        condition.close();
                        owner.handler.post(owner.updateRunnable);
                    }
                }

            } finally {
                // Resetting result to 0 sends the outer loop round to reopen the source at the
                // position the extractor chose.
                if (result == 1) {
                    // the extractor set the position to continue from; keep it
                    result = 0;
                } else {
                    // On any other exit, including an exception, the extractor's current input
                    // position is saved when it is known, so a later load resumes from there.
                    DataSpec spec = (DataSpec) extractorHolder.dataSpec;
                    long pos = spec != null ? spec.position : -1L;
                    if (pos != -1L) {
                        position.value = pos;
                    }
                }

                // The source is closed on every pass, so each outer iteration opens it afresh.
                Util.closeQuietly(dataSource);
            }
        }
    }

    @Override
    public final void cancelLoad() {
        canceled = true;
    }
}
