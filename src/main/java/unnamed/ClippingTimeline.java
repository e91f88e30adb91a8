package unnamed;

import com.google.android.exoplayer2.source.ClippingMediaSource$IllegalClippingException;

/**
 * Provides a clipped view of a specified timeline.
 */
public final class ClippingTimeline extends WrappingTimeline {

    /**
     * startUs and endUs are absolute positions in the wrapped window. durationUs is their
     * difference, or the unset value -9223372036854775807L when the end is unknown.
     */
    public final long startUs;
    public final long endUs;
    public final long durationUs;
    public final boolean windowDynamic;

    /**
     * Creates a clipping timeline for the provided timeline, which must have exactly one window.
     *
     * @param timeline The timeline to clip.
     * @param startPositionUs The start position of the clipped timeline in microseconds.
     * @param endPositionUs The end position of the clipped timeline in microseconds, or
     * {@link Long#MIN_VALUE} to end at the end of the window.
     * @throws ClippingMediaSource$IllegalClippingException If the timeline could not be clipped.
     */
    public ClippingTimeline(MediaTimeline timeline, long startPositionUs, long endPositionUs)
            throws ClippingMediaSource$IllegalClippingException {
        super(timeline);
        // Reason 0 means the timeline does not have exactly one window.
        if (timeline.getWindowCount() != 1) {
            throw new ClippingMediaSource$IllegalClippingException(0);
        }
        TimelineWindow window = timeline.getWindow(0, new TimelineWindow(), 0);
        // A negative start is clamped to 0.
        startPositionUs = Math.max(0, startPositionUs);
        // Reason 1 means a non-zero start on a window that is not seekable. Placeholder windows
        // are exempt.
        if (!window.isPlaceholder && startPositionUs != 0 && !window.isSeekable) {
            throw new ClippingMediaSource$IllegalClippingException(1);
        }
        // Long.MIN_VALUE means the end of the window. Any other negative end becomes 0.
        endPositionUs = endPositionUs == Long.MIN_VALUE ? window.durationUs : Math.max(0, endPositionUs);
        // The end is clamped only when the window duration is known. For example, with a 10 s
        // window, start 4 s and end 20 s give end 10 s and duration 6 s. Reason 2 means start is
        // after end.
        if (window.durationUs != -9223372036854775807L) {
            if (endPositionUs > window.durationUs) {
                endPositionUs = window.durationUs;
            }
            if (startPositionUs > endPositionUs) {
                throw new ClippingMediaSource$IllegalClippingException(2);
            }
        }
        this.startUs = startPositionUs;
        this.endUs = endPositionUs;
        this.durationUs = endPositionUs == -9223372036854775807L
                ? -9223372036854775807L : (endUs - startUs);
        // The clipped window stays dynamic only if it reaches the live edge, either an unknown end
        // or the full window duration.
        windowDynamic = window.isDynamic && (endUs == -9223372036854775807L
                || (window.durationUs != -9223372036854775807L && endUs == window.durationUs));
    }

    @Override
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        timeline.getPeriod(0, period, setIds);
        // The period's position becomes relative to the clip start and can be negative. For
        // example, with start 2 s and duration 6 s, a period at 0 gives -2 s and a period duration
        // of 8 s.
        long positionInClippedWindowUs = period.positionInWindowUs - startUs;
        long periodDurationUs = durationUs  != -9223372036854775807L ? durationUs - positionInClippedWindowUs
                : -9223372036854775807L;
        period.set(period.id, period.uid, 0, periodDurationUs, positionInClippedWindowUs, AdState.NONE, false);
        return period;
    }

    @Override
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        timeline.getWindow(0, window, 0);
        window.positionInFirstPeriodUs += startUs;
        window.durationUs = durationUs;
        window.isDynamic = windowDynamic;
        // The default position is clamped into [startUs, endUs], then made relative to the start.
        // For example, with start 2 s, end 8 s and default 9 s, it becomes 8 s, then 6 s.
        if (window.defaultPositionUs != -9223372036854775807L) {
            window.defaultPositionUs = Math.max(window.defaultPositionUs, startUs);
            window.defaultPositionUs = endUs == -9223372036854775807L ? window.defaultPositionUs
                    : Math.min(window.defaultPositionUs, endUs);
            window.defaultPositionUs -= startUs;
        }
        // Wall-clock times move forward by the start in milliseconds, but only when they are set.
        long startMs = MediaUtil.usToMs(startUs);
        if (window.presentationStartTimeMs != -9223372036854775807L) {
            window.presentationStartTimeMs += startMs;
        }
        if (window.windowStartTimeMs != -9223372036854775807L) {
            window.windowStartTimeMs += startMs;
        }
        return window;
    }
}
