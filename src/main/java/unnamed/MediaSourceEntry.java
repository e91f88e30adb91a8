package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One child source of a playlist: its uid, the index of its first window in the playlist and the
 * ids of the periods it currently has open.
 */
public final class MediaSourceEntry {
    public final Object uid;
    public final List activeMediaPeriodIds = new ArrayList();
    public int firstWindowIndex;

    public MediaSourceEntry(Object uid) {
        this.uid = uid;
    }
}
