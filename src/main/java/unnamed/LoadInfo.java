package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.concurrent.atomic.AtomicLong;

/**
 * What a load event reports about the load: its id and what was asked for (null when not known).
 */
public final class LoadInfo {
    public static final AtomicLong COUNTER = new AtomicLong();

    public final long id;
    public final DataSpec dataSpec;

    public LoadInfo() {
        this(null);
    }

    public LoadInfo(DataSpec dataSpec) {
        this.id = COUNTER.incrementAndGet();
        this.dataSpec = dataSpec;
    }
}
