package unnamed;

/**
 * Timeline with no windows or periods. Every index lookup throws IndexOutOfBoundsException.
 */
public final class EmptyTimeline extends Timeline {

    @Override
    public final int getWindowCount() {
        return 0;
    }

    @Override
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow timelineWindow, long defaultPositionProjectionUs) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getPeriodCount() {
        return 0;
    }

    @Override
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // -1 means not found, for any uid including null.
        return -1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        throw new IndexOutOfBoundsException();
    }
}
