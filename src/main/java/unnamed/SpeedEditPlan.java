package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A video split into consecutive segments, each played at its own speed. Positions are fractions
 * of the video (0 is its start, 1 its end); a segment runs from its start to the next segment's
 * start, the last one to end.
 */
public final class SpeedEditPlan implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final class Segment implements Serializable {
        private static final long serialVersionUID = 1L;

        public float start;
        public float speed;

        public Segment(float start, float speed) {
            this.start = start;
            this.speed = speed;
        }
    }

    public final ArrayList<Segment> segments = new ArrayList<Segment>();
    public float end = 1.0F;

    /**
     * Adds a segment; segments must be added in order of their start.
     */
    public SpeedEditPlan add(float start, float speed) {
        segments.add(new Segment(start, speed));
        return this;
    }

    public Segment getSegment(int index) {
        return segments.get(index);
    }

    public Segment get(int index) {
        return segments.get(index);
    }

    public int size() {
        return segments.size();
    }

    public float getSegmentEnd(int index) {
        return index + 1 < segments.size() ? segments.get(index + 1).start : end;
    }

    /**
     * Index of the segment playing at position, e.g. with segments starting at 0 and 0.5,
     * position 0.7 gives 1.
     */
    public int indexAt(float position) {
        int index = 0;
        for (int i = 0; i < segments.size(); i++) {
            if (segments.get(i).start <= position) {
                index = i;
            }
        }
        return index;
    }
}
