package unnamed;

import android.net.Uri;

/**
 * Told about a SpeedEditTask: its progress from 0 to 1, the saved video's uri with its thumbnail
 * path (null when none was made), or that it failed.
 */
public interface SpeedEditListener {
    void onProgress(float progress);

    void onEditFinished(Uri uri, String thumbnailPath);

    void onEditFailed();
}
