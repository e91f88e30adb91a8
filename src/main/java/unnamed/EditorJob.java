package unnamed;

import android.content.Context;

/**
 * A finished editing run to clean up after (ActionTask kind 18); id is the context it ran in,
 * whose temporary frames and saved ffmpeg pids go.
 */
public final class EditorJob {
    public final Context id;

    public EditorJob(Context id) {
        this.id = id;
    }
}
