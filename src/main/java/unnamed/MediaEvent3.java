/*
 * Reports a failed load to the playlist's listener, together with the error and whether the load
 * was canceled, taking the window index and period id from a pair.
 */
package unnamed;

import android.util.Pair;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

import java.io.IOException;

/**
 * Delivers a failed load of a child source to the playlist's listener.
 */
public final class MediaEvent3 implements Runnable {
    public final ExecutorHolder forwarder;
    public final Pair eventParameters;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    /**
     * The IOException that ended the load, handed to the listener as it is.
     */
    public final IOException error;
    public final boolean wasCanceled;
    public final int kind;

    public MediaEvent3(ExecutorHolder forwarder, Pair eventParameters, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled, int kind) {
        this.forwarder = forwarder;
        this.eventParameters = eventParameters;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
        this.kind = kind;
    }

    @Override
    public void run() {
        MediaSourceHolder playlist = (MediaSourceHolder) forwarder.second;
        // There is a single outcome here, so no branch on kind is made; a pair whose first is null
        // or not an Integer makes this line throw.
        playlist.eventListener.onLoadError((Integer) eventParameters.first, (MediaPeriodId) eventParameters.second, loadEventInfo, mediaLoadData, error, wasCanceled);
    }
}
