/*
 * Reports progress data for the work identified by a UUID and returns a FutureResult.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

public interface ProgressUpdater {
    FutureResult updateProgress(Context context, UUID id, ProgressData progress);
}
