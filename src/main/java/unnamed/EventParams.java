package unnamed;

import android.os.Bundle;

/**
 * An analytics event: its origin, the app it belongs to, its name, when it was logged (ms), when
 * the previous event of the same name was logged (ms, 0 when none) and its parameters. holder is
 * the measurement service it was made for.
 */
public final class EventParams {
    public final String origin;
    public final String appId;
    public final String name;
    public final long timestamp;
    public final long previousTimestamp;
    public final Bundle params;

    public EventParams(ExecutorHolder2 holder, String origin, String appId, String name, long timestamp, long previousTimestamp, Bundle params) {
        this.origin = origin;
        this.appId = appId;
        this.name = name;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.params = params != null ? new Bundle(params) : new Bundle();
    }

    @Override
    public String toString() {
        return "Event{appId='" + this.appId + "', name='" + this.name + "', params=" + this.params + "}";
    }
}
