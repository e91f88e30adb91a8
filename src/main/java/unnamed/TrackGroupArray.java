package unnamed;

import java.util.List;

/**
 * Kind 18 wraps what an inner source opened together with the list of extra entries to apply.
 * Kind 21 starts empty.
 */
public final class TrackGroupArray implements TrackGroupBase {
    public final int kind;
    public final Object inner;
    public final List entries;
    public final boolean flag;

    public TrackGroupArray(Object inner, List entries, boolean flag, int kind) {
        this.kind = kind;
        this.inner = inner;
        this.entries = entries;
        this.flag = flag;
    }

    public TrackGroupArray(byte unused, int kind) {
        this.kind = kind;
        this.inner = null;
        this.entries = null;
        this.flag = false;
    }
}
