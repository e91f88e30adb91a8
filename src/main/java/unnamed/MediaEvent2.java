/*
 * Reports one media data event to the playlist's listener, taking the window index and period id
 * from a pair and the playlist from forwarder.second.
 */
package unnamed;

import android.util.Pair;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

/**
 * Delivers a format event of a child source to the playlist's listener: kind 0 a downstream
 * format change, kind 1 discarded upstream data.
 */
public final class MediaEvent2 implements Runnable {
    public final ExecutorHolder forwarder;
    /**
     * Holds an Integer window index and a MediaPeriodId; a null first makes the unboxing in run
     * throw.
     */
    public final Pair eventParameters;
    public final MediaLoadData mediaLoadData;
    public final int kind;

    public MediaEvent2(ExecutorHolder forwarder, Pair eventParameters, MediaLoadData mediaLoadData, int kind) {
        this.forwarder = forwarder;
        this.eventParameters = eventParameters;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        MediaSourceHolder playlist = (MediaSourceHolder) forwarder.second;
        int windowIndex = (Integer) eventParameters.first;
        MediaPeriodId mediaPeriodId = (MediaPeriodId) eventParameters.second;
        // Only kind 0 means a format change; every other value, 1 or not, reports discarded
        // upstream data.
        if (kind == 0) {
            playlist.eventListener.onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData);
        } else {
            playlist.eventListener.onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData);
        }
    }
}
