/*
 * Media source for one media item with a single period. prepareSourceInternal binds the loader
 * pool to the calling thread's Looper and publishes a first timeline. createPeriod builds a
 * MediaPeriodImpl for each request, with a fresh data source, the transfer listener, a DRM session
 * holder and event dispatchers, and releasePeriod tears that period down. The timeline values live
 * in fields that updateTimeline changes. The first published timeline is wrapped as a placeholder
 * until updateTimeline runs once.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoMediaSource extends MediaSourceBase {
    public final MediaItemSpec mediaItem;
    public final MediaItemHelper mediaSourceFactory;
    public final DataSourceProvider dataSourceFactory;
    public final ContentCommitListener drmProvider;
    public final LoaderPool loaderPool;
    public final BufferPool loadErrorPolicy;
    public final int continueLoadingInterval;

    /**
     * True until the first updateTimeline call. While set, every published timeline is wrapped in
     * PlaceholderTimeline.
     */
    public boolean pendingTimeline;

    /**
     * Time in microseconds passed to SinglePeriodTimeline. It starts at -9223372036854775807,
     * ExoPlayer's unset time (Long.MIN_VALUE + 1).
     */
    public long timeUs;
    public boolean isSeekable;
    public boolean isDynamic;
    public TransferListener transferListener;

    @Override
    public final MediaItemHelper getMediaItem() {
        return mediaSourceFactory;
    }

    public VideoMediaSource(MediaItemHelper mediaSourceFactory, DataSourceProvider dataSourceFactory,
                            ContentCommitListener drmProvider, LoaderPool loaderPool,
                            BufferPool loadErrorPolicy, int continueLoadingInterval) {
        this.mediaItem = mediaSourceFactory.item;
        this.mediaSourceFactory = mediaSourceFactory;
        this.dataSourceFactory = dataSourceFactory;
        this.drmProvider = drmProvider;
        this.loaderPool = loaderPool;
        this.loadErrorPolicy = loadErrorPolicy;
        this.continueLoadingInterval = continueLoadingInterval;
        this.pendingTimeline = true;
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void prepareSourceInternal(TransferListener transferListener) {
        this.transferListener = transferListener;
        // Looper.myLooper returns null off a Looper thread, and getClass() then throws a
        // NullPointerException, so prepare must run on a thread with a Looper.
        Looper myLooper = Looper.myLooper();
        myLooper.getClass();
        SessionIdentifier sessionId = this.sessionId;
        // A null sessionId fails here, before the loader pool is attached.
        NullChecks.checkNotNull(sessionId);
        this.loaderPool.attach(myLooper, sessionId);
        this.loaderPool.prepare();
        // On the first prepare pendingTimeline is still true, so the timeline published here is a
        // placeholder.
        refreshSourceInfo();
    }

    @Override
    public final void releaseSourceInternal() {
        this.loaderPool.release();
    }

    // This source has no refresh error to report.
    @Override
    public final void checkSourceInfo() {

    }

    @Override
    public final MediaPeriod createPeriod(MediaPeriodId mediaPeriodId, Allocator allocator, long startPositionUs) {
        // Each period gets its own data source. The transfer listener is added only if prepare
        // supplied one.
        DataSourceFactory dataSource = this.dataSourceFactory.createDataSource();
        TransferListener transferListener = this.transferListener;
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }
        Object obj = MediaPeriodImpl.PERIOD_UID;
        MediaItemSpec mediaItem = this.mediaItem;
        Uri uri = mediaItem.uri;
        NullChecks.checkNotNull(this.sessionId);
        DrmSessionFactory sessionFactory = (DrmSessionFactory) this.drmProvider.provider;
        DrmSessionHolder drmSessionHolder = new DrmSessionHolder();
        drmSessionHolder.factory = sessionFactory;
        CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.eventDispatcher.listeners;
        // Builds a FrameSequence over the base dispatcher's listener list for this period id.
        FrameSequence periodEvents = new FrameSequence(copyOnWriteArrayList, 0, mediaPeriodId, 1);

        return new MediaPeriodImpl(uri, dataSource,
                drmSessionHolder, this.loaderPool,
                periodEvents, this.loadErrorPolicy,
                createDrmEventDispatcher(mediaPeriodId), this,
                allocator, mediaItem.id, this.continueLoadingInterval);
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        MediaPeriodImpl mediaPeriodImpl = (MediaPeriodImpl) mediaPeriod;
        // Streams are released only when the period has them. A stream with a holder passes its
        // frameSequence to onVideoEvent, then its holder and source are cleared so it keeps no
        // references.
        if (mediaPeriodImpl.hasStreams) {
            for (SampleStream sampleStream : mediaPeriodImpl.sampleStreams) {
                sampleStream.release();
                ObjectHolder2 holder = sampleStream.holder;
                if (holder != null) {
                    holder.onVideoEvent(sampleStream.frameSequence);
                    sampleStream.holder = null;
                    sampleStream.source = null;
                }
            }
        }
        // The period is then unregistered, its pending handler messages are dropped, its callback
        // is cleared and it is marked released. The cast requires a period made by createPeriod.
        mediaPeriodImpl.periodRegistry.unregister(mediaPeriodImpl);
        mediaPeriodImpl.handler.removeCallbacksAndMessages(null);
        mediaPeriodImpl.callback = null;
        mediaPeriodImpl.released = true;
    }

    /**
     * Builds a single-period timeline from the current fields and publishes it, wrapped as a
     * placeholder while pendingTimeline is set.
     */
    public final void refreshSourceInfo() {
        Timeline timeline = new SinglePeriodTimeline(this.timeUs, this.isDynamic, this.isSeekable, this.mediaSourceFactory);
        notifySourceInfoRefreshed(this.pendingTimeline ? new PlaceholderTimeline(timeline, 0) : timeline);
    }

    public final void updateTimeline(long j, boolean isDynamic, boolean isSeekable) {
        // An unset incoming time keeps the stored one.
        if (j == -9223372036854775807L) {
            j = this.timeUs;
        }
        // Republishes only on the first call or when a value changed. A later call with the same
        // time, dynamic flag and seekable flag returns without notifying.
        if (this.pendingTimeline || this.timeUs != j || this.isDynamic != isDynamic || this.isSeekable != isSeekable) {
            this.timeUs = j;
            this.isDynamic = isDynamic;
            this.isSeekable = isSeekable;
            this.pendingTimeline = false;
            refreshSourceInfo();
        }
    }
}
