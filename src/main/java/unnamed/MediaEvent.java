/*
 * Posted with a (window index, period id) pair and a kind; when run, it takes the playlist from
 * forwarder.second and calls the load callback of its listener that the kind selects.
 */
package unnamed;

import android.util.Pair;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

/**
 * Delivers one load event of a child source, already mapped into the playlist's window space, to
 * the playlist's listener. Kind 0 is a canceled load, 1 a started load, 2 a completed load.
 */
public final class MediaEvent implements Runnable {
    public final ExecutorHolder forwarder;
    /**
     * first is the window index as an Integer and second the MediaPeriodId; the casts in run throw
     * on any other shape, and a null first fails on unboxing.
     */
    public final Pair eventParameters;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final int kind;

    public MediaEvent(ExecutorHolder forwarder, Pair eventParameters, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.forwarder = forwarder;
        this.eventParameters = eventParameters;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        // forwarder.second must hold a MediaSourceHolder, or this cast throws ClassCastException.
        MediaSourceHolder playlist = (MediaSourceHolder) forwarder.second;
        int windowIndex = (Integer) eventParameters.first;
        MediaPeriodId mediaPeriodId = (MediaPeriodId) eventParameters.second;
        switch (kind) {
            case 0:
                playlist.eventListener.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
                return;
            case 1:
                playlist.eventListener.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
                return;
            // Any kind besides 0 and 1 counts as a completed load, so kind 5, for example, reaches
            // onLoadCompleted.
            default:
                playlist.eventListener.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        }
    }
}
