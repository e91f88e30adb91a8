package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A DASH manifest: its periods, whether it is live (dynamic) and when it was published, where it
 * now lives and how to learn the server time.
 */
public final class StreamManifest {
    public final List periods = new ArrayList();
    public boolean dynamic;
    public long publishTimeMs;
    public Uri location;
    public UtcTiming utcTiming;

    public Period getPeriod(int index) {
        return (Period) periods.get(index);
    }

    public static final class Period {
        public final long startMs;

        public Period(long startMs) {
            this.startMs = startMs;
        }
    }
}
