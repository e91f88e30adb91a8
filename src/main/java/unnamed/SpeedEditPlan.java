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

    /**
     * Back to one segment over the whole video at normal speed.
     */
    public void reset() {
        segments.clear();
        end = 1.0F;
        add(0.0F, 1.0F);
    }

    /**
     * Splits the segment playing at position there; both parts keep its speed. Every part must
     * stay at least 3% of the video and 0.5 s long (durationSeconds is the video's length, 0 when
     * unknown), e.g. with 10 s a split 0.04 from a boundary is refused.
     *
     * @return the index of the new right part, or -1 when the split was refused
     */
    public int split(float position, float durationSeconds) {
        if (segments.isEmpty()) {
            return -1;
        }
        float minLength = durationSeconds > 0.0F ? Math.max(0.03F, 0.5F / durationSeconds) : 0.03F;
        int index = indexAt(position);
        Segment segment = segments.get(index);
        if (position - segment.start < minLength || getSegmentEnd(index) - position < minLength) {
            return -1;
        }
        segments.add(index + 1, new Segment(position, segment.speed));
        return index + 1;
    }

    /**
     * Removes the boundary at the start of segment divider (1..size-1): the segment before it
     * grows to cover both and keeps its speed.
     *
     * @return false when there is no such boundary
     */
    public boolean merge(int divider) {
        if (divider < 1 || divider >= segments.size()) {
            return false;
        }
        segments.remove(divider);
        return true;
    }

    /**
     * Whether every segment plays at normal speed (within 0.001), so the video would come out as
     * it went in.
     */
    public boolean isAllNormal() {
        for (Segment segment : segments) {
            if (Math.abs(segment.speed - 1.0F) > 0.001F) {
                return false;
            }
        }
        return true;
    }
}
