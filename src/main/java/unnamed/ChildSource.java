package unnamed;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * One child of a merged source; its track groups are known once it has prepared.
 */
public class ChildSource {
    public TrackGroupArray trackGroups;

    public void assertPrepared() {
        if (trackGroups == null) {
            throw new IllegalStateException("The source is not prepared yet");
        }
    }
}
