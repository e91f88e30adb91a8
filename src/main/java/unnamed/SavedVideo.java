package unnamed;

import android.net.Uri;

/**
 * A video saved to the gallery by SaveVideoTask.
 */
public final class SavedVideo {
    public final Uri uri;

    public SavedVideo(Uri uri) {
        this.uri = uri;
    }
}
