/*
 * ExoPlayer Timeline with no windows and no periods. Both counts are zero and a period lookup by
 * uid returns -1 (not found). Every index-based accessor throws IndexOutOfBoundsException, because
 * no index is valid.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline;

public final class EmptyTimeline extends Timeline {

    @Override
    public final int getWindowCount() {
        return 0;
    }

    @Override
    public final Window getWindow(int windowIndex, Window timelineWindow, long defaultPositionProjectionUs) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getPeriodCount() {
        return 0;
    }

    @Override
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        return -1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        throw new IndexOutOfBoundsException();
    }
}
