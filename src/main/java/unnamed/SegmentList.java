/*
 * Holds a message-style record: a level, a title, a list of zl5 segments, several boolean flags
 * and an fm5 config, with presence bits kept in bitField0. A single DEFAULT_INSTANCE is built and
 * registered with yy5 when the class loads. The method n hands out that instance, a new instance,
 * a tl5 builder or a z06 built over it, chosen by an integer code. setTitle marks a presence bit
 * that the has methods test alongside other bits.
 */
package unnamed;

import java.util.List;

public final class SegmentList extends yy5 {
    /**
     * Presence bits: 1 for level, 2 for title, 8 for config, 64 for hasEnabled; only setTitle sets
     * one in the shown code.
     */
    private int bitField0;
    private int level;
    private jz5 segments = y06.f;
    private String title = "";

    private boolean flag;
    private boolean visible;
    private boolean active;
    private boolean finished;
    private fm5 config;

    private static final SegmentList DEFAULT_INSTANCE;

    @Override
    public final Object n(int methodToInvoke) {
        // Codes are shifted by one: 1 returns byte 1, 3 a z06 over the default instance, 4 a new
        // instance, 5 a tl5 on the default, 6 the default itself; 2 and any other code reach throw
        // null, which throws NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new z06(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", zl5.class, "", "", "", "", ""});
            case 3:
                return new SegmentList();
            case 4:
                return new tl5(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final void setTitle(String value) {
        this.bitField0 |= 2;
        this.title = value;
    }

    public final void setSegment(int n, zl5 value) {
        final ww5 w5 = (ww5) segments;
        // When the b field of the ww5 is false, the list is replaced by i(size * 2) on it before
        // the write, so the set at n lands in the replacement; the cast fails if segments is not a
        // ww5.
        if (!w5.b) {
            jz5 jz5 = segments;
            int size = jz5.size();
            segments = jz5.i(size * 2);
        }
        segments.set(n, value);
    }

    static {
        // Creates the shared default and registers it through yy5.l when the class is first
        // loaded.
        yy5.l(SegmentList.class, DEFAULT_INSTANCE = new SegmentList());
    }

    public final boolean hasLevel() {
        return (bitField0 & 1) != 0;
    }

    public final int getLevel() {
        return level;
    }

    public final String getTitle() {
        return title;
    }

    public final List getSegmentsList() {
        return segments;
    }

    public final int getSegmentsCount() {
        return segments.size();
    }

    public final zl5 getSegment(int n) {
        return (zl5) segments.get(n);
    }

    public final boolean hasConfig() {
        return (bitField0 & 8) != 0;
    }

    public final fm5 getConfig() {
        final fm5 config = this.config;
        // A missing config is answered with fm5.x() instead of null.
        return config == null ? fm5.x() : config;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean isActive() {
        return active;
    }

    public final boolean hasEnabled() {
        return (bitField0 & 64) != 0;
    }

    public final boolean isFinished() {
        return finished;
    }

    public static tl5 newBuilder() {
        // Builders come from g() on the default instance, cast to tl5.
        return (tl5) DEFAULT_INSTANCE.g();
    }
}
